/*
 * Describes the navigation from the 2D editor to the login screen. getActionId names the route,
 * and getArguments builds a new Bundle on each call from the two constructor values. The
 * destination must read the same keys.
 */
package app.editor.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics

data class ActionToLoginFragment(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_Editor2DFragment_to_LoginFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("signUp", this.signUp)
            // The branch is chosen by the declared class, not by the value. A null
            // postActionAnalytics is therefore still written under its key as null. If the class
            // were neither Parcelable nor Serializable, every call would throw.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                result.putSerializable("postActionAnalytics", this.postActionAnalytics as java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(PostActionAnalytics::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionEditor2DFragmentToLoginFragment(signUp=$signUp, postActionAnalytics=$postActionAnalytics)"

}
