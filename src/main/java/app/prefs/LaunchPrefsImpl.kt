/*
 * Keeps the first-launch flag and the review version in SharedPreferences. If the first-launch key
 * is missing, isFirstLaunch reports true and isFirstLaunchEver reports true. Once the key has been
 * written, isFirstLaunchEver stays false, whatever value is stored.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

internal class LaunchPrefsImpl(private val prefs: SharedPreferences) : LaunchPrefs {

    override fun getReviewVersion(): Int = prefs.getInt(REVIEW_VERSION_KEY, 0)

    override fun setReviewVersion(reviewVersion: Int) {
        prefs.edit {
            putInt(REVIEW_VERSION_KEY, reviewVersion)
            // The review version is written with commit, which is synchronous; the first-launch
            // flag below uses apply, which is asynchronous.
            commit()
        }
    }

    override fun isFirstLaunch(): Boolean = prefs.getBoolean(FIRST_LAUNCH_KEY, true)

    override fun clearFirstLaunch() {
        prefs.edit {
            putBoolean(FIRST_LAUNCH_KEY, false)
            apply()
        }
    }

    override fun setFirstLaunch() {
        prefs.edit {
            putBoolean(FIRST_LAUNCH_KEY, true)
            apply()
        }
    }

    override fun isFirstLaunchEver(): Boolean = !prefs.contains(FIRST_LAUNCH_KEY)

    companion object {
        private const val FIRST_LAUNCH_KEY = "com.talreza.app.first.launch"
        private const val REVIEW_VERSION_KEY = "com.talreza.app.review.version"
    }

}
