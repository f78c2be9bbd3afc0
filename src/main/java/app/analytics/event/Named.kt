package app.analytics.event

/**
 * Anything implementing this exposes its screen class name (PascalCase).
 */
interface Named {
    val screenClass: String
}
