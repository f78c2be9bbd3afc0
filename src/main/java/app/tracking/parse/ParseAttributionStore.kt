/*
 * Keeps attribution data on the current Parse installation. Each setter removes its key when given
 * null, otherwise puts the value, and then queues the save with saveEventually. Tracking counts as
 * enabled exactly when the analyticsOptedIn extension reports true.
 */
package app.tracking.parse

import app.support.analyticsOptedIn
import com.parse.ParseInstallation

class ParseAttributionStore : AttributionStore {
    override fun isTrackingEnabled(): Boolean = installation.analyticsOptedIn

    override fun setAttribution(data: Map<String, Any>?) {
        installation.apply {
            if (data == null) remove("appsflyer_attribution") else put(
                "appsflyer_attribution",
                data
            )
        }.saveEventually()
    }

    override fun setAppOpenAttribution(data: Map<String, String>?) {
        installation.apply {
            if (data == null) remove("appsflyer_appopen_attribution") else put(
                "appsflyer_appopen_attribution",
                data
            )
        }.saveEventually()
    }

    override fun setAppsFlyerUid(uid: String?) {
        installation.apply {
            if (uid == null) remove("appsflyer_uid") else put("appsflyer_uid", uid)
        }.saveEventually()
    }

    /**
     * This is fetched anew on every access, so each call works on whichever installation is
     * current at that moment.
     */
    val installation: ParseInstallation get() = ParseInstallation.getCurrentInstallation()
}
