/*
 * Holds the login screen's two navigation arguments, and fromBundle rebuilds them from a Bundle.
 * Both keys must be present, or it throws IllegalArgumentException.
 */
package login3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class LoginFragmentArgs(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Uses this class's loader so that the bundle can unmarshal the PostActionAnalytics
            // value.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __signUp: Boolean
            // A missing key throws instead of defaulting to false.
            if (bundle.containsKey("signUp")) {
                __signUp = bundle.getBoolean("signUp")
            } else {
                throw IllegalArgumentException("Required argument \"signUp\" is missing and does not have an android:defaultValue")
            }
            val __postActionAnalytics: PostActionAnalytics?
            if (bundle.containsKey("postActionAnalytics")) {
                // The value is read only when the type is Parcelable or Serializable; any other
                // type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java) || Serializable::class.java.isAssignableFrom(
                        PostActionAnalytics::class.java
                    )
                ) {
                    // The key is required, but its value may be null, and the nullable cast
                    // accepts that.
                    __postActionAnalytics = bundle["postActionAnalytics"] as PostActionAnalytics?
                } else {
                    throw UnsupportedOperationException(PostActionAnalytics::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postActionAnalytics\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(
                signUp = __signUp,
                postActionAnalytics = __postActionAnalytics
            )
        }
    }
}
