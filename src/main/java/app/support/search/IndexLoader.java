/*
 * Loads the service's search index. If loading throws ClassCastException, IOException or
 * ClassNotFoundException, it rebuilds the index and loads once more. Any other exception from the
 * first load leaves run uncaught.
 */
package app.support.search;

import app.support2.AppUtil;

import java.io.IOException;

public class IndexLoader implements Runnable {

  public final DesignService index;

  public IndexLoader(final DesignService service) {
    index = service;
  }

  @Override
  public void run() {
    try {
      index.searchIndex.load();
    } catch (ClassCastException e_) {
      AppUtil.logError("Helpshift_ApiData",
                            "Exception while loading index: trying to re-create the index",
                            e_);
      index.rebuildIndex();
      try {
        index.searchIndex.load();
      } catch (Exception e1) {
        AppUtil.logError("Helpshift_ApiData",
                              "Exception caught again, while loading index: ",
                              e1);
      }
    } catch (IOException e1) {
      AppUtil.logError("Helpshift_ApiData",
                            "Exception while loading index: trying to re-create the index",
                            e1);
      index.rebuildIndex();
      try {
        index.searchIndex.load();
      } catch (Exception e2) {
        AppUtil.logError("Helpshift_ApiData",
                              "Exception caught again, while loading index: ",
                              e2);
      }
    } catch (ClassNotFoundException e1) {
      AppUtil.logError("Helpshift_ApiData",
                            "Exception while loading index: trying to re-create the index",
                            e1);
      index.rebuildIndex();
      try {
        index.searchIndex.load();
      } catch (Exception e2) {
        AppUtil.logError("Helpshift_ApiData",
                              "Exception caught again, while loading index: ",
                              e2);
      }
    }
  }
}
