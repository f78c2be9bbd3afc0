/*
 * Keeps an in-memory snapshot of the user, the subscription tier and the remote-config limits,
 * filled by three coroutines started in init, and answers feature checks from it synchronously.
 * One coroutine stores each emitted user, one maps subscription state to a tier and reloads the
 * design and layer caps, and one applies the billing config once. Until these write their values,
 * checks use the field defaults. observeFreeUser exposes the loading flow, which is true whenever
 * no paid subscription is active.
 */
package app.subscription.feature

import app.billing.model.PlanType
import billing.subscription.SubscriptionStateSource
import user.DesignItem
import app.features.AccountType
import app.features.Feature
import app.features.FeatureException
import app.features.SubscriptionType
import app.subscription.remoteconfig.RemoteConfigDataSource
import app.user.UserRepository
import com.talreza.android.subscription.feature.remote.config.model.BillingMethod
import com.talreza.android.subscription.feature.remote.config.model.EditorFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeatureManagerImp(
    private val subscriptionSource: SubscriptionStateSource,
    private val userRepository: UserRepository,

    private val remoteConfigSource: RemoteConfigDataSource,
    private val coroutineScope: CoroutineScope = GlobalScope
) : FeatureManager {
    /**
     * Stays null until currentUser first emits, and checkFeatureRule then treats the account as
     * AccountType.NONE.
     */
    private var lastUser: DesignItem? = null
    /**
     * Starts true and turns false only on a pro or consumer state, and true again for any other
     * state.
     */
    private val loading = MutableStateFlow(true)
    private var subscription: SubscriptionType = SubscriptionType.NONE
    private var billingMethod: BillingMethod = BillingMethod.LAYER_COUNT
    /**
     * These defaults apply until the remote config is read: for example, with maxDesigns 2 a third
     * design (count 2) is refused.
     */
    private var maxDesigns: Int = 2
    private var maxLayers: Int = 10

    init {
        coroutineScope.launch {
            userRepository.currentUser()
                .collect {
                    lastUser = it
                }
        }
        coroutineScope.launch {
            subscriptionSource.observeState()
                .collect { state ->
                    subscription = when {
                        state.isPro -> {
                            loading.value = false
                            SubscriptionType.PRO_SUB
                        }

                        state.isConsumer -> {
                            loading.value = false
                            SubscriptionType.CONSUMER_SUB
                        }

                        else -> {
                            loading.value = true
                            SubscriptionType.NONE
                        }
                    }

                    // Each cap loads in its own coroutine after the tier is set, and reads the
                    // subscription field when that coroutine runs. PRO_SUB uses Int.MAX_VALUE, so
                    // only a count of Int.MAX_VALUE reaches the cap.
                    coroutineScope.launch {
                        maxDesigns = when (subscription) {
                            SubscriptionType.NONE -> remoteConfigSource.getMaxDesigns()
                            SubscriptionType.CONSUMER_SUB,
                            SubscriptionType.CONSUMER_PASS -> remoteConfigSource.getConsumePassMaxDesigns()

                            SubscriptionType.PRO_SUB -> Int.MAX_VALUE
                        }
                    }
                    coroutineScope.launch {
                        maxLayers = when (subscription) {
                            SubscriptionType.NONE -> remoteConfigSource.getMaxLayers()
                            SubscriptionType.CONSUMER_SUB,
                            SubscriptionType.CONSUMER_PASS -> remoteConfigSource.getConsumePassMaxLayers()

                            SubscriptionType.PRO_SUB -> Int.MAX_VALUE

                        }
                    }
                }
        }
        coroutineScope.launch {
            // A null config leaves billingMethod and every feature's tier unchanged.
            remoteConfigSource.getBillingConfig()
                ?.let { billing ->
                    billingMethod = billing.method
                    // Each entry's key is matched to an EditorFeature by its value, and the
                    // entry's value is parsed as a PlanType. An unknown key or an unparsed plan
                    // skips the entry. FREE maps to NONE and PAID to PRO_SUB.
                    billing.features.forEach { entry ->
                        val key = entry.key
                        val planType = PlanType.fromName(entry.value)
                        EditorFeature.values().firstOrNull { it.value == key }
                            ?.let { editorFeature ->
                                if (planType != null) {
                                    when (editorFeature) {
                                            EditorFeature.CREATE_2D_DESIGN -> Feature.CreateDesign2D
                                            EditorFeature.SAVE_DESIGN -> Feature.SaveDesign
                                            EditorFeature.LAYERS -> Feature.Layers
                                            EditorFeature.CUTOUT_TOOL -> Feature.CutoutTool
                                            EditorFeature.DUPLICATE -> Feature.Duplicate
                                            EditorFeature.HORIZONTAL_FLIP -> Feature.HorizontalFlip
                                            EditorFeature.ARRANGE_LAYERS -> Feature.ArrangeLayers

                                            EditorFeature.SHARE -> Feature.Share
                                            EditorFeature.LAYER_LIST -> Feature.LayerList
                                            EditorFeature.TEXTURE_TOOL -> Feature.TextureTool

                                            EditorFeature.MY_PRODUCTS -> Feature.MyProducts
                                            EditorFeature.FAVORITES -> Feature.Favorites

                                            } to when (planType) {
                                            PlanType.FREE -> SubscriptionType.NONE
                                            PlanType.PAID -> SubscriptionType.PRO_SUB

                                        }
                                } else null
                            }
                            ?.let { (feature, subscription) ->
                                feature.subscription = subscription
                            }
                    }
                }
        }
    }

    @Throws(FeatureException.FeatureFailure::class)
    override fun requireProSubscription() {
        // Only NONE is refused, so a consumer subscription passes this check.
        if (subscription == SubscriptionType.NONE) {
            throw FeatureException.FeatureFailure("Product paid requires Pro Subscription. User subscription was $subscription")

        }
    }

    override fun isPerProductBilling(): Boolean {
        return billingMethod == BillingMethod.PER_PRODUCT
    }

    override fun hasSubscription(): Boolean {
        return subscription != SubscriptionType.NONE
    }

    @Throws(FeatureException::class)
    override fun checkFeatureRule(feature: Feature, count: Int) {
        // A feature without a tier counts as NONE and passes for every user. Otherwise the test
        // relies on SubscriptionType's ordering, failing when the required tier orders after the
        // user's tier.
        if ((feature.subscription ?: SubscriptionType.NONE) > subscription) {
            throw FeatureException.FeatureFailure("Feature rule requires ${feature.subscription}. User subscription was $subscription")
        }
        // An anonymous user maps to ANONYMOUS even when verified. A missing user maps to NONE.
        val accountType: AccountType = lastUser?.let { lastUser ->
            if (lastUser.isAnonymous) {
                AccountType.ANONYMOUS
            } else {
                if (lastUser.verified) {
                    AccountType.VERIFIED
                } else {
                    AccountType.REGULAR
                }
            }
        } ?: AccountType.NONE
        // An account shortfall throws FeatureError, while every other refusal here throws
        // FeatureFailure.
        if (feature.account > accountType) {
            throw FeatureException.FeatureError(message = "Feature rule requires ${feature.account}. User account was $accountType")
        }
        if (feature == Feature.SaveDesign) {
            // count is the number already saved: with maxDesigns 2, counts 0 and 1 pass and 2
            // throws.
            if (count >= maxDesigns) {
                throw FeatureException.FeatureFailure(
                    message = "Max designs (${maxDesigns}) was exceeded"
                )
            }
        }
        // The layer cap applies only under LAYER_COUNT billing. Under PER_PRODUCT any layer count
        // passes; for example, with maxLayers 10 a count of 10 would otherwise throw.
        if (billingMethod == BillingMethod.LAYER_COUNT) {
            if (feature == Feature.Layers) {
                if (count >= maxLayers) {
                    throw FeatureException.FeatureFailure(
                        message = "Max items (${maxLayers}) was exceeded"
                    )
                }
            }
        }


    }

    /**
     * The StateFlow itself is returned typed as Flow, so collectors receive the current value
     * first, then every change.
     */
    override fun observeFreeUser(): Flow<Boolean> = loading

}
