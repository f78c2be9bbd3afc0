/*
 * Describes the navigation action from the product-category screen to the subscription screen,
 * passing required analytics under the "postActionAnalytics" key.
 */
package productcategory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionProductCategoryFragmentToSubscriptionFragment(
    val postActionAnalytics: PostActionAnalytics
) : NavDirections {
    override fun getActionId(): Int = R.id.action_ProductCategoryFragment_to_SubscriptionFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is always
            // stored with putParcelable, and the value is never null since the property is
            // non-null. If the class implements neither, every call throws
            // UnsupportedOperationException.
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
