/*
 * Reads and writes whether the user has opted into analytics.
 */
package app.tracking.parse

interface AnalyticsOptIn {
    fun setAnalyticsOptedIn(optedIn: Boolean)
    fun isAnalyticsOptedIn(): Boolean
}
