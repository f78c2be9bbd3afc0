/*
 * Describes the navigation action from the product-create screen to the subscription graph,
 * passing only optional analytics in the argument Bundle.
 */
package app.myproducts.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionMyProductCreateFragmentToSubscriptionNavGraph(
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_myProductCreateFragment_to_subscription_nav_graph

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is picked at runtime from the analytics class itself, not from the value,
            // so the same branch is taken on every call; if the class is neither Parcelable nor
            // Serializable, every call ends in UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putSerializable("postActionAnalytics", this.postActionAnalytics as Serializable?)
            } else {
                throw UnsupportedOperationException(PostActionAnalytics::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
