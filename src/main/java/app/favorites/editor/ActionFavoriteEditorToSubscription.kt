/*
 * Describes a navigation action from the favorite editor list to the subscription graph that
 * carries one analytics object; navigation reads the action id and the argument bundle built here.
 */
package app.favorites.editor

import android.os.Bundle
import android.os.Parcelable
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionFavoriteEditorToSubscription(
    val postActionAnalytics: PostActionAnalytics
) : NavDirections {
    override fun getActionId(): Int = R.id.action_favoriteEditorListFragment_to_subscription_nav_graph

    override fun getArguments(): Bundle = Bundle().apply {
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // parcelable under the key "postActionAnalytics".
        if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
            putParcelable("postActionAnalytics", postActionAnalytics as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
            putSerializable("postActionAnalytics", postActionAnalytics as Serializable)
        } else {
            // Reached only if the type implements neither interface, and then building the
            // arguments fails when navigation asks for them.
            throw UnsupportedOperationException(
                "${PostActionAnalytics::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    override fun toString(): String =
        "ActionFavoriteEditorListFragmentToSubscriptionNavGraph(postActionAnalytics=$postActionAnalytics)"
}
