/*
 * Describes the navigation action from the news screen to the subscription screen; its arguments
 * hold only the analytics object, which is nullable but has no default, so each caller must pass
 * it, even as null.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics

data class ActionNewsFragmentToSubscriptionFragment(
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_NewsFragment_to_SubscriptionFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is written
            // with putParcelable; the casts to nullable types let a null value through.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as
                        Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java))
            {
                result.putSerializable("postActionAnalytics", this.postActionAnalytics as
                        java.io.Serializable?)
            } else {
                // Thrown when the analytics type implements neither interface, before any Bundle
                // is returned.
                throw UnsupportedOperationException(PostActionAnalytics::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
