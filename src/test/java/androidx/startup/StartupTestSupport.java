package androidx.startup;

/** androidx.startup keeps the initializers it ran in a static: forget them, so the next application's start runs
 * them again (tests share one JVM). */
public final class StartupTestSupport {
    private StartupTestSupport() {}

    public static void forget() {
        AppInitializer.setDelegate(null);
    }
}
