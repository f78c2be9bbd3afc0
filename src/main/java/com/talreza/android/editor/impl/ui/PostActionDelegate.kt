package com.talreza.android.editor.impl.ui

import androidx.lifecycle.LiveData
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import app.features.Feature
import app.features.FeatureException
import app.livedata.SingleEventLiveData
import app.postaction.ActionCallback
import app.postaction.ActionNavigator
import app.subscription.feature.FeatureManager

/**
 * Every ActionNavigator member is forwarded to navigator, and rule checks go to FeatureManager.
 */
class PostActionDelegate(
    private val executor: FeatureManager,
    private val navigator: ActionNavigator,
) : PostActionProvider, ActionNavigator by navigator {

    /**
     * Declared as read-only LiveData, so callers can only observe these single-event streams.
     */
    override val primaryAnalytics: LiveData<PostActionAnalytics> = SingleEventLiveData()
    override val secondaryAnalytics: LiveData<PostActionAnalytics> = SingleEventLiveData()

    @Throws(FeatureException::class)
    override fun runAction(feature: Feature?, ruleResId: Int) {
        // A FeatureException from the rule check is not caught and reaches the caller. Without a
        // feature there is no rule to check.
        executor.checkFeatureRule(feature ?: return, ruleResId)
    }

    override fun requestPostAction(action: ActionCallback?, requirementType: PostActionType) {
        // Without an action there is nothing to run after login or purchase.
        navigator.navigate(action ?: return, requirementType)
    }
}
