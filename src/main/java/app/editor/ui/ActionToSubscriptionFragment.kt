/*
 * Describes the navigation from the 2D editor to the subscription screen. getActionId names the
 * route, and getArguments packs the single optional analytics value into a new Bundle on each
 * call.
 */
package app.editor.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics

data class ActionToSubscriptionFragment(
    val postActionAnalytics: PostActionAnalytics?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_Editor2DFragment_to_SubscriptionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Only the class of PostActionAnalytics is tested here. A null value is stored as a
            // null entry under postActionAnalytics rather than leaving the key out, so the
            // destination sees the key either way.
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
        "ActionEditor2DFragmentToSubscriptionFragment(postActionAnalytics=$postActionAnalytics)"

}
