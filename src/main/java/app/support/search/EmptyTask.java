/*
 * A Runnable whose run does nothing, for when a task is required.
 */
package app.support.search;

public final class EmptyTask implements Runnable {

  @Override
  public void run() {
  }
}
