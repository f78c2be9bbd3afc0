/*
 * Describes the navigation action from the news screen to the login screen; getArguments writes
 * the signUp flag first, then the analytics object, which may be null.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics

data class ActionNewsFragmentToLoginFragment(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_NewsFragment_to_LoginFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // signUp is a primitive Boolean, so it is written directly with no type check.
            result.putBoolean("signUp", this.signUp)
            // The test looks only at the class, so every call takes the same branch; the throw is
            // reached only when the analytics type is neither Parcelable nor Serializable, and
            // then no Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as
                        Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java))
            {
                result.putSerializable("postActionAnalytics", this.postActionAnalytics as
                        java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(PostActionAnalytics::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
