/*
 * Describes the navigation action from the home screen to the subscription screen, carrying
 * analytics that defaults to null, so callers may leave it out.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics

data class ActionHomeFragmentToSubscriptionFragment(
    val postActionAnalytics: PostActionAnalytics? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_HomeFragment_to_SubscriptionFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends on the analytics class, not on the value, and a null value is
            // still written under the key.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as
                        Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java))
            {
                result.putSerializable("postActionAnalytics", this.postActionAnalytics as
                        java.io.Serializable?)
            }
            return result
        }
}
