/*
 * A navigation action from settings to login. It carries a sign-up flag and optional analytics
 * into the destination's arguments Bundle under the keys signUp and postActionAnalytics.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionSettingsToLogin(val signUp: Boolean, val postActionAnalytics: PostActionAnalytics? = null) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_SettingsFragment_to_LoginFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("signUp", this.signUp)
            // The check runs on PostActionAnalytics' class, not on the value, so the branch is
            // fixed for the type. A null value is still stored under the key. If the type is
            // neither Parcelable nor Serializable, the analytics key is left out.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putSerializable(
                    "postActionAnalytics",
                    this.postActionAnalytics as Serializable?
                )
            }
            return result
        }

    override fun toString(): String =
        "ActionSettingsFragmentToLoginFragment(signUp=$signUp, postActionAnalytics=$postActionAnalytics)"
}
