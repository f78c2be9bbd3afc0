/*
 * Runnable that calls TextNormalizer.init, so initialisation can be scheduled.
 */
package app.support.search;

import app.normalize.TextNormalizer;

public final class InitTask implements Runnable {

  @Override
  public void run() {
    TextNormalizer.init();
  }
}
