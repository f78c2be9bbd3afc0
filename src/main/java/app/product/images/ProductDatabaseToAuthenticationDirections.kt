/*
 * Navigation action from the product database screen to the authentication screen, carrying a
 * sign-up flag and optional analytics in its argument Bundle.
 */
package app.product.images

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionProductDatabaseFragmentToAuthenticationFragment(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_ProductDatabaseFragment_to_AuthenticationFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("signUp", this.signUp)
        // The check looks at the declared class, not the value, so a null postActionAnalytics
        // still takes whichever branch matches and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
            result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
            result.putSerializable(
                "postActionAnalytics",
                this.postActionAnalytics as Serializable?
            )
        } else {
            // Reached only when PostActionAnalytics implements neither interface, and then every
            // call throws, even when the value is null.
            throw UnsupportedOperationException(
                PostActionAnalytics::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
