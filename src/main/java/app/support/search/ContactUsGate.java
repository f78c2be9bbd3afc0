/*
 * Decides from a status code and the shared static type whether contact-us is offered. Some cases
 * also depend on the core having preferences. It reads global state only and keeps none of its
 * own.
 */
package app.support.search;

import app.init.Core;
import app.support.sdk.SdkRegistry;

public final class ContactUsGate {

  public static Integer type;

  public static DesignService store;

  /**
   * Status 5 or the disabled type gives false. The alternate type or status 3 gives true. Status 1
   * needs preferences. The filtered type rejects status 2 and needs preferences for status 4.
   * Every other case is true: status 2 is true with the always type and false with filtered.
   */
  public static boolean isContactUsAvailable(final int status) {
    boolean ok = false;
    if (status != 5 && !SupportInitializer.SearchConstants.TYPE_DISABLED.equals(type)) {
      if (!SupportInitializer.SearchConstants.TYPE_ALTERNATE.equals(type) && status != 3) {
        if (status == 1) {
          return ((Core) SdkRegistry.core).getPreferences() != null;
        }
        if (SupportInitializer.SearchConstants.TYPE_ALWAYS.equals(type)) {
          return true;
        }
        if (SupportInitializer.SearchConstants.TYPE_FILTERED.equals(type)) {
          switch (status) {
            case 2:
              break;
            case 4:
              if (((Core) SdkRegistry.core).getPreferences() != null) {
                ok = true;
              }
              break;
            default:
              return true;
          }
          return ok;
        }
      }
      return true;
    }
    return false;
  }
}
