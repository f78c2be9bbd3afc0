package app.flags

/** Process-wide switches set by the application. */
object FeatureFlags {
    // True while the app has no started UI (set from the process lifecycle).
    var suppressNotifications: Boolean = false
}
