/*
 * Describes the navigation action from the product-create screen to the login graph, carrying a
 * sign-up flag and optional analytics; the navigation controller reads getActionId to pick the
 * destination and getArguments to build its Bundle.
 */
package app.myproducts.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionMyProductCreateFragmentToLoginNavGraph(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_myProductCreateFragment_to_login_nav_graph

    /**
     * Keys here must match the argument names the login graph reads. A null postActionAnalytics is
     * still written under its key, as a null value.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("signUp", this.signUp)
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
