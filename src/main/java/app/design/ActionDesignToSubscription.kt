/*
 * Describes the navigation step from the design screen to the subscription screen, putting the
 * optional post-action analytics into the argument bundle under the key postActionAnalytics. The
 * navigation component reads getActionId and getArguments when this object is passed to navigate.
 */
package app.design

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

data class ActionDesignToSubscription(val analytics: PostActionAnalytics?) : NavDirections {

    override fun getActionId(): Int = R.id.action_DesignFragment_to_SubscriptionFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle = Bundle().apply {
            // The checks look at the class, not at the value, so a null analytics still takes the
            // Parcelable branch and is stored as null.
            if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                putParcelable("postActionAnalytics", this@ActionDesignToSubscription.analytics)
            } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
                putSerializable(
                    "postActionAnalytics",
                    this@ActionDesignToSubscription.analytics as Serializable?
                )
            } else {
                // This branch is reached only if the class is neither Parcelable nor Serializable,
                // and it fails when getArguments is called, not when the object is built.
                throw UnsupportedOperationException(
                    PostActionAnalytics::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString() =
        "ActionDesignFragmentToSubscriptionFragment(postActionAnalytics=$analytics)"
}
