/*
 * Navigation action from the category header screen to the subscription screen, carrying non-null
 * analytics about the action that led there under the key "postActionAnalytics". The Bundle stores
 * it as a Parcelable or Serializable depending on its class.
 */
package app.productcategory2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionProductCategoryHeaderFragmentToSubscriptionFragment(
    val postActionAnalytics: PostActionAnalytics,
) : NavDirections {
    override fun getArguments(): Bundle {
            return Bundle().also { b ->
                if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                    b.putParcelable("postActionAnalytics", postActionAnalytics as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                    b.putSerializable("postActionAnalytics", postActionAnalytics as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PostActionAnalytics::class.java
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }

    override fun getActionId(): Int = R.id.action_ProductCategoryHeaderFragment_to_SubscriptionFragment
}
