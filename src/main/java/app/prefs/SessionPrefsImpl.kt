/*
 * Stores session data in SharedPreferences: the saved credentials as strings, the purchase flag, a
 * count of inserted products and two flags for tooltips and hints. Every write goes through its
 * own edit block and a synchronous commit.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

internal class SessionPrefsImpl(private val prefs: SharedPreferences) : SessionPrefs {

    override fun getSavedUsername(): String? = prefs.getString(PREF_SAVED_USERNAME, null)

    /**
     * Reports true only when both the username and the password are present.
     */
    override fun hasSavedCredentials(): Boolean =
        getSavedUsername() != null && getSavedPassword() != null

    override fun getSavedPassword(): String? = prefs.getString(PREF_SAVED_PASSWORD, null)

    /**
     * Each key is written in a separate edit and commit, so the username is stored before the
     * password write starts.
     */
    override fun saveCredentials(email: String, password: String) {
        prefs.edit {
            putString(PREF_SAVED_USERNAME, email)
            commit()
        }
        prefs.edit {
            putString(PREF_SAVED_PASSWORD, password)
            commit()
        }
    }

    override fun clearCredentials() {
        prefs.edit {
            // Putting null for a key removes it, so both getters then fall back to their null
            // default.
            putString(PREF_SAVED_USERNAME, null)
            commit()
        }
        prefs.edit {
            putString(PREF_SAVED_PASSWORD, null)
            commit()
        }
    }

    override fun isLastSessionPurchased(): Boolean {
        return prefs.getBoolean(PREF_IS_LAST_SESSION_PURCHASED, false)
    }

    override fun setLastSessionPurchased(isPurchased: Boolean) {
        prefs.edit {
            putBoolean(PREF_IS_LAST_SESSION_PURCHASED, isPurchased)
            commit()
        }
    }

    override fun getInsertedProductCount(): Int {
        return prefs.getInt(PREF_TOTAL_INSERTED_PRODUCTS, 0)
    }

    /**
     * Reads the stored count and writes it back plus one. For example, a missing key reads as 0
     * and becomes 1 after the first call.
     */
    override fun incrementInsertedProducts() {
        val current = getInsertedProductCount()
        prefs.edit {
            putInt(PREF_TOTAL_INSERTED_PRODUCTS, current + 1)
            commit()
        }
    }

    override fun isAddCoverTooltipAccepted(): Boolean {
        return prefs.getBoolean(PREF_TOOLTIP_ADD_COVER_ACCEPTED, false)
    }

    override fun setAddCoverTooltipAccepted(isAccepted: Boolean) {
        prefs.edit {
            putBoolean(PREF_TOOLTIP_ADD_COVER_ACCEPTED, isAccepted)
            commit()
        }
    }

    override fun isFabHintShown(): Boolean {
        return prefs.getBoolean(PREF_FAB_HINT_SHOWN, false)
    }

    override fun setFabHintShown(isShown: Boolean) {
        prefs.edit {
            putBoolean(PREF_FAB_HINT_SHOWN, isShown)
            commit()
        }
    }

    companion object {
        private const val PREF_SAVED_USERNAME = "com.talreza.session.savedusername"
        private const val PREF_SAVED_PASSWORD = "com.talreza.session.savedpassword"
        private const val PREF_IS_LAST_SESSION_PURCHASED =
            "com.talreza.review.subscription.lastsession.purchased"
        private const val PREF_TOTAL_INSERTED_PRODUCTS =
            "com.talreza.review.editor.totalproducts.inserted"
        private const val PREF_TOOLTIP_ADD_COVER_ACCEPTED =
            "com.talreza.tooltips.editor.addcover.accepted"
        private const val PREF_FAB_HINT_SHOWN = "com.talreza.tooltips.editor.fab.shown"
    }

}
