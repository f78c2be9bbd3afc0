/*
 * Rebuilds the subscription screen's one optional argument from a Bundle. fromBundle sets the
 * class loader, then returns the PostActionAnalytics stored under its key, or null when the key is
 * absent.
 */
package subscription.viewmodel.jobs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class SubscriptionFragmentArgs(
    val postActionAnalytics: PostActionAnalytics? = null
) : NavArgs {
    
        companion object {
    
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
        val __postActionAnalytics : PostActionAnalytics?
        bundle.setClassLoader(SubscriptionFragmentArgs::class.java.classLoader)
        if (bundle.containsKey("postActionAnalytics")) {
            // A present key with a type that is neither Parcelable nor Serializable throws. A
            // stored value of another type fails the cast, and a stored null yields null.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java) ||
                    Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                __postActionAnalytics = bundle.get("postActionAnalytics") as PostActionAnalytics?
            } else {
                throw
                UnsupportedOperationException(PostActionAnalytics::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        } else {
            __postActionAnalytics = null
        }
        return SubscriptionFragmentArgs(__postActionAnalytics)
    }
    }
}
