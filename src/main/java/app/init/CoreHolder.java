/*
 * Static holder for the bridge that the installer and init tasks call.
 */
package app.init;

public class CoreHolder {
    public static Installer.CoreBridge delegate;
}
