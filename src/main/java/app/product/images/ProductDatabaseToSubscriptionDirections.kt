/*
 * Navigation action from the product database screen to the subscription screen, handing over a
 * required PostActionAnalytics value.
 */
package app.product.images

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionProductDatabaseFragmentToSubscriptionFragment(
    val postActionAnalytics: PostActionAnalytics
) : NavDirections {

    override fun getActionId(): Int = R.id.action_ProductDatabaseFragment_to_SubscriptionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Unlike the authentication action, the value here is non-null, so the stored entry is
        // always a real object once a branch matches.
        if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
            result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
            result.putSerializable("postActionAnalytics", this.postActionAnalytics as Serializable?)
        } else {
            // Every call ends here when PostActionAnalytics implements neither interface, because
            // the check ignores the value.
            throw UnsupportedOperationException(
                PostActionAnalytics::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
