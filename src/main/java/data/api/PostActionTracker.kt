package data.api

import androidx.lifecycle.LiveData
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import app.features.Feature
import app.features.FeatureException
import app.postaction.ActionCallback

interface PostActionTracker {
    val analytics: LiveData<PostActionAnalytics?>

    /**
     * May throw FeatureException, so callers must handle it. The annotation declares this for Java
     * callers.
     */
    @Throws(FeatureException::class)
    fun useFeature(feature: Feature, count: Int)

    val postActionAnalytics: LiveData<PostActionAnalytics?>

    fun performPostAction(callback: ActionCallback, type: PostActionType)
}
