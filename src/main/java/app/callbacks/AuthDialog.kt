/*
 * Builds a dialog URI from an action name and parameters and assigns it to the inherited uri
 * during construction, unless CrashReporter already flags this object. Throwables from the
 * assignment go to CrashReporter instead of escaping the constructor.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import app.crash.CrashReporter
import app.sdk.SdkConfig
import com.facebook.internal.Utility

class AuthDialog(action: String, parameters: Bundle?) : BaseDialog(action, parameters) {

    init {
        // Null parameters become an empty Bundle so the URI builder always gets one.
        val dialogUri = buildDialogUri(action, parameters ?: Bundle())
        // The update is skipped once this object has been flagged as crashing
        if (!CrashReporter.isObjectCrashing(this)) {
            try {
                uri = dialogUri
            } catch (e: Throwable) {
                CrashReporter.handleThrowable(e, this)
            }
        }
    }

    companion object {

        /**
         * Builds the dialog URI for the specified action.
         */
        @JvmStatic
        fun buildDialogUri(action: String, parameters: Bundle): Uri {
            // For example, "oauth" yields path oauth/authorize, while "feed" yields the API
            // version followed by /dialog/feed, both under the same dialog authority.
            return if (action == "oauth") {
                // Handles Authentication
                Utility.buildUri(ServerConfig.dialogAuthority(),
                    "oauth/authorize",
                    parameters)
            } else {
                Utility.buildUri(ServerConfig.dialogAuthority(),
                    "${SdkConfig.getApiVersion()}/dialog/$action",
                    parameters)
            }
        }
    }
}
