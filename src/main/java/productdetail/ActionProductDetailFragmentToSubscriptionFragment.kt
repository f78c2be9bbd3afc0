/*
 * Describes navigation from product detail to subscription, carrying one analytics argument under
 * the key "postActionAnalytics". getArguments picks the Bundle method by checking at run time
 * which interface PostActionAnalytics implements.
 */
package productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

public data class ActionProductDetailFragmentToSubscriptionFragment(
  public val postActionAnalytics: PostActionAnalytics,
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_ProductDetailFragment_to_SubscriptionFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a type implementing both is stored as Parcelable; one
      // implementing neither makes the call throw.
      if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
        result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
        result.putSerializable("postActionAnalytics", this.postActionAnalytics as Serializable)
      } else {
        throw UnsupportedOperationException(PostActionAnalytics::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
