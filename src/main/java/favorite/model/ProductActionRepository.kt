/*
 * Runs a callback only after checking feature rules through FeatureManager or product billing
 * through PurchaseRepository. When a check throws, it logs the error and hands the callback to
 * navigate with a login or subscription post-action type. It then publishes an analytics value on
 * one of two single-event LiveData streams. Navigation methods come from the delegate by class
 * delegation, so navigate here is the delegate's.
 */
package favorite.model

import androidx.lifecycle.LiveData
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import app.billing.model.PlanType
import livedata.asMutableLiveData
import extensions.logThrowable
import app.features.Destination
import app.features.Feature
import app.features.FeatureException
import app.livedata.SingleEventLiveData
import app.postaction.ActionCallback
import app.postaction.ActionNavigator
import app.purchase.PurchaseRepository
import app.subscription.feature.FeatureManager
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.model.Product
import com.talreza.android.base.navigation.postAction.PostActionType

class ProductActionRepository(
    private val productDataSource: PurchaseRepository,
    private val featureChecker: FeatureManager,
    private val analyticsTracker: AnalyticsHandler,
    private val delegate: ActionNavigator,
) : ProductActionHandler, ActionNavigator by delegate {

    /**
     * Public type is read-only LiveData; only the catch branches below write it, through
     * asMutableLiveData.
     */
    override val subscriptionAnalytics: LiveData<PostActionAnalytics> = SingleEventLiveData<PostActionAnalytics>()
    override val loginAnalytics: LiveData<PostActionAnalytics> = SingleEventLiveData<PostActionAnalytics>()

    /**
     * Callers that omit rule get the interface default of -1.
     */
    override fun checkFeatureAndRun(feature: Feature,
                                    rule: Int,
                                    source: Destination,
                                    block: ActionCallback) {
        try {
            // Throws FeatureError or FeatureFailure when the rule is not met, so block runs only
            // if this returns; either exception thrown by block itself also lands in these
            // catches.
            featureChecker.checkFeatureRule(feature, rule)
            block.invoke()
        } catch (error: FeatureException.FeatureError) {
            logThrowable(error)
            // A FeatureError leads to the login path.
            navigate(block, PostActionType.LOGIN_ACCOUNT)
            loginAnalytics.asMutableLiveData<PostActionAnalytics>()
                .value =
                PostActionAnalytics(feature.name.value, source.value)
        } catch (failure: FeatureException.FeatureFailure) {
            logThrowable(failure)

            // A FeatureFailure leads to the subscription path.
            navigate(block, PostActionType.SUBSCRIPTION)
            subscriptionAnalytics.asMutableLiveData<PostActionAnalytics>()
                .value =
                PostActionAnalytics(feature.name.value, source.value)
        }
    }

    override fun runIfPaidProduct(product: Product, block: ActionCallback) {
        try {
            // Only PAID products are synced before block runs, and any other plan type runs block
            // directly; a FeatureFailure from sync or block goes to the subscription path.
            if (productDataSource.getProductBilling(product) == PlanType.PAID) {
                productDataSource.sync()
            }
            block.invoke()
        } catch (failure: FeatureException.FeatureFailure) {
            logThrowable(failure)

            navigate(block, PostActionType.SUBSCRIPTION)
            analyticsTracker.trackEvent(
                NavigationEvent.NavigationSelected(
                    NavigationEvent.Destination.UpgradeDestination(
                        Feature.Layers.name.value,
                        app.features.Destination.EDITOR_2D.value
                    )
                )
            )
            subscriptionAnalytics.asMutableLiveData<PostActionAnalytics>()
                .value =
                PostActionAnalytics()
        }
    }
}
