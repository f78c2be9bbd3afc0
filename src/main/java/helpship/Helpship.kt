package helpship

import android.app.Application
import app.exceptions.InstallException
import app.init.CoreHolder
import app.init.InstallConfig
import app.init.Installer
import app.push.SupportBridge
import app.support.search.SupportPlugin
import app.support2.AppUtil
import com.talreza.android.R
import javax.inject.Inject

/**
 * Registers the in-app support SDK when the application is created: sets the SDK's delegate,
 * then installs it with the support server settings (support_values.xml). The app user's login
 * or logout, which the startup initializer may request earlier, runs after the install.
 */
class Helpship @Inject constructor() {
    fun register(app: Application) {
        CoreHolder.delegate = SupportPlugin.InstanceHolder.instance
        try {
            Installer.install(
                app,
                app.getString(R.string.support_api_key),
                app.getString(R.string.support_domain),
                app.getString(R.string.support_app_id),
                InstallConfig(true, R.drawable.ic_support, 0, 0, false, false, null, true, false, -1, "android", emptyMap())
            )
            SupportBridge.ready()
        } catch (e: InstallException) {
            // Without valid settings the SDK stays uninstalled: the badge shows -1 and contact us only tracks.
            AppUtil.logError("Helpship", "Support SDK not installed", e)
        }
    }
}
