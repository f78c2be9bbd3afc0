package app.analytics.event

/**
 * Anything implementing this exposes a single string label through name.
 */
interface Named {
    val name: String
}
