/*
 * Describes the navigation action from the subscription screen to the login screen. getActionId
 * returns its resource id. getArguments puts signUp and the optional analytics object into a
 * Bundle under fixed keys.
 */
package subscription.viewmodel.jobs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionSubscriptionFragmentToLoginFragment(
    val signUp: Boolean,
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_SubscriptionFragment_to_LoginFragment
    
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("signUp", this.signUp)
                // Parcelable is checked before Serializable. If PostActionAnalytics is neither, no
                // postActionAnalytics key is written and only signUp is passed.
                if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                    result.putParcelable("postActionAnalytics",
                            this.postActionAnalytics as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                    result.putSerializable("postActionAnalytics",
                            this.postActionAnalytics as Serializable?)
                }
                return result
            }
    }
