/*
 * Describes the navigation action from the product category header screen to the authentication
 * screen, carrying a sign-up flag and optional analytics. Each getArguments call builds a fresh
 * Bundle, and getActionId supplies the navigation graph action resolved for the move.
 */
package app.productcategory2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionProductCategoryHeaderFragmentToAuthenticationFragment(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {
    override fun getArguments(): Bundle {
            return Bundle().also { b ->
                b.putBoolean("signUp", signUp)
                // The check looks at the class, not at the value. A null postActionAnalytics is
                // therefore still stored under its key by whichever branch matches, and Parcelable
                // wins when the class implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                    b.putParcelable("postActionAnalytics", postActionAnalytics as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                    b.putSerializable("postActionAnalytics", postActionAnalytics as Serializable?)
                } else {
                    // This branch depends only on the class, so it throws on every call, whatever
                    // the argument values.
                    throw UnsupportedOperationException(
                        PostActionAnalytics::class.java
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }
    override fun getActionId(): Int = R.id.action_ProductCategoryHeaderFragment_to_AuthenticationFragment
}
