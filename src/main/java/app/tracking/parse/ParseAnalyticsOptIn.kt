/*
 * Keeps the analytics opt-in flag on the current Parse installation. The setter writes the key
 * analytics_optedin and queues a save, and the getter reads the analyticsOptedIn extension.
 */
package app.tracking.parse

import app.support.analyticsOptedIn
import com.parse.ParseInstallation

class ParseAnalyticsOptIn : AnalyticsOptIn {
    override fun setAnalyticsOptedIn(optedIn: Boolean) {
        val installation = ParseInstallation.getCurrentInstallation()
        installation.put("analytics_optedin", optedIn)
        installation.saveEventually()
    }

    override fun isAnalyticsOptedIn(): Boolean {
        val installation = ParseInstallation.getCurrentInstallation()
        return installation.analyticsOptedIn
    }
}
