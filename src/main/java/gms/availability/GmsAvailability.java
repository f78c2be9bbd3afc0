package gms.availability;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Static checks for Google Play services and store presence. Each result is cached in a nullable
 * field, where null means not yet checked.
 */
public class GmsAvailability {

    public static Boolean vendingCache;
    public static Boolean storeInstalled;
    public static Boolean gmsClassFound;

    /**
     * Checks whether a class from Google Play services is available.
     * The result is cached after the first call.
     */
    public static boolean hasGmsClass() {
        if (gmsClassFound == null) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                String errorDialog = GooglePlayServicesUtil.GMS_ERROR_DIALOG;
                gmsClassFound = true;
            } catch (ClassNotFoundException e) {
                gmsClassFound = false;
            }
        }

        return gmsClassFound;
    }


    /*
     * Check if the Google Play Store or the legacy market app is installed.
     * The result is cached after the first call.
     */
    public static boolean hasPlayStore(Context context) {
        if (storeInstalled == null) {
            boolean storeInstalled = false;

            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                storeInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Eat
            }

            // The legacy market package is queried only when com.android.vending is absent; either
            // one being present counts.
            if (!storeInstalled) {
                try {
                    context.getPackageManager().getPackageInfo("com.google.market", 0);
                    storeInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // Eat
                }
            }
            GmsAvailability.storeInstalled = storeInstalled;
        }

        return storeInstalled;
    }
}
