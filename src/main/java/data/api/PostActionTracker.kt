/*
 * Contract for post-action work: LiveData streams of PostActionAnalytics, a feature-access check,
 * and registering a callback for a PostActionType.
 */
package data.api

import androidx.lifecycle.LiveData
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import app.features.Feature
import app.features.FeatureException
import app.postaction.ActionCallback

interface PostActionTracker {
    fun observeAnalytics(): LiveData<PostActionAnalytics>

    @Throws(FeatureException::class)
    fun checkFeatureAccess(feature: Feature, count: Int)

    fun observeEvents(): LiveData<PostActionAnalytics>

    fun setPostAction(callback: ActionCallback, type: PostActionType)
}
