/*
 * Runnable that calls rebuildIndex on the given service, so a rebuild can be scheduled.
 */
package app.support.search;

public class IndexRebuilder implements Runnable {

  public final DesignService index;

  public IndexRebuilder(final DesignService service) {
    index = service;
  }

  @Override
  public void run() {
    index.rebuildIndex();
  }
}
