package myproducts.impl.delegate

import androidx.lifecycle.LiveData
import app.features.Feature
import app.features.FeatureException
import app.livedata.SingleEventLiveData
import app.postaction.ActionCallback
import app.postaction.ActionNavigator
import app.postaction.PendingActionStore
import app.subscription.feature.FeatureManager
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import data.api.PostActionTracker

/**
 * Implements the [PostActionTracker] and the [ActionNavigator] interfaces, forwarding feature checks
 * to [analyticsTracker] and navigation to [navigator].
 *  */

class ProductAnalyticsHolder(
    private val analyticsTracker: FeatureManager,
    private val navigator: ActionNavigator

) : PostActionTracker, ActionNavigator {

    /**
     * Both streams are exposed only as read-only LiveData, and this class never posts to them.
     * SingleEventLiveData hands each event out once.
     */
    private val primaryAnalytics = SingleEventLiveData<PostActionAnalytics>()
    private val secondaryAnalytics = SingleEventLiveData<PostActionAnalytics>()

    /**
     * First stream of post-action analytics, emitted as single events. */
    override fun observeAnalytics(): LiveData<PostActionAnalytics> {
        return primaryAnalytics
    }

    /**
     * Checks the feature rule for [featureType] and [requirementType] with the feature manager. */
    @Throws(FeatureException::class)
    override fun checkFeatureAccess(featureType: Feature, requirementType: Int) {
        // Throws FeatureRuleException when the rule is not met, so callers catch it to branch on a
        // blocked feature.
        analyticsTracker.checkFeatureRule(featureType, requirementType)
    }

    /**
     * Second stream of post-action analytics, emitted as single events. */
    override fun observeEvents(): LiveData<PostActionAnalytics> {
        return secondaryAnalytics
    }

    /**
     *  Forwards the navigation to [navigator]. */
    override fun setPostAction(action: ActionCallback, requirementType: PostActionType) {
        // navigate2 and navigate behave identically, and both forward unchanged to
        // navigator.navigate.
        navigator.navigate(action, requirementType)
    }

    /**
     * Forwards the navigation to [navigator]. */
    override fun navigate(action: ActionCallback, requirementType: PostActionType) {
        navigator.navigate(action, requirementType)
    }

    /**
     * The [PendingActionStore] of [navigator]. */
    override val store: PendingActionStore
        get() = navigator.store
}
