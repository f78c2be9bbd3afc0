/*
 * A navigation action from settings to the subscription screen whose only argument is optional
 * analytics. With no value given, the Bundle still holds a null under postActionAnalytics when the
 * type is Parcelable or Serializable.
 */
package app.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionSettingsToSubscription(val postActionAnalytics: PostActionAnalytics? = null) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_SettingsFragment_to_SubscriptionFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both is stored with
            // putParcelable; the receiving side must read it the same way.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)
            ) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)
            ) {
                result.putSerializable(
                    "postActionAnalytics",
                    this.postActionAnalytics as Serializable?
                )
            }
            return result
        }

    override fun toString(): String =
        "ActionSettingsFragmentToSubscriptionFragment(postActionAnalytics=$postActionAnalytics)"
}
