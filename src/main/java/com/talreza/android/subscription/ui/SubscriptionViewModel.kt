/*
 * Holds the paywall state for the subscription screen: offers, the selected plan, the purchase
 * outcome, and streams for products, messages and promo counts. The init block launches four jobs
 * in viewModelScope that load benefits and offers and watch subscription and user state; all of
 * them are cancelled when the view model is cleared. Dialog and post-action members are forwarded
 * to injected delegates. paywallState is exposed read-only and is written through setPaywallState,
 * which the fragment calls to reset it after a dismissal.
 */
package com.talreza.android.subscription.ui

import analytics2.AnalyticsHandler
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import billing.subscription.SubscriptionGateway
import billing.subscription.SubscriptionStateSource
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import com.revenuecat.purchases.models.StoreProduct
import config.service.ConfigService
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import app.analytics.event.AccountEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import subscription.viewmodel.jobs.loadBenefitList
import subscription.viewmodel.jobs.loadOfferList
import subscription.viewmodel.jobs.observeSubscriptionStatus
import subscription.viewmodel.jobs.observeUserStateChanges
import subscription.viewmodel.jobs.PurchaseState
import subscription.viewmodel.jobs.SubscriptionItem
import app.postaction.ActionCallback
import app.postaction.ActionNavigator
import app.postaction.PendingActionStore
import app.prefs.SessionPrefs
import repository.SubscriptionRepository
import app.user.UserRepository
import util.asMutableLiveData

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    application: Application,
    val metric: AnalyticsHandler,
    val repositoryLegacy: SubscriptionGateway,
    val repository: SubscriptionRepository,
    val configService: ConfigService,
    val userRepository: UserRepository,
    val subscriptionService: SubscriptionStateSource,
    val userPreferences: SessionPrefs,
    val dialogDelegate: DialogStore,
    val postActionDelegate: ActionNavigator,
) : AndroidViewModel(application), DialogStore, ActionNavigator {

    /**
     * The plan that the user currently has selected
     */
    var selectedOffer: SubscriptionItem.Plan? = null

    val offers: LiveData<List<SubscriptionItem>> = MutableLiveData()
    val offerItems: LiveData<List<SubscriptionItem.Plan>> = MutableLiveData()

    /**
     * Name of the selected plan
     */
    val selectedPlanName = MutableLiveData("")

    val busy = MutableLiveData(false)

    init {
        SingleEventLiveData<Boolean>()
    }

    /** Fires when the subscription turns pro while the paywall is open. */
    val subscribedEvents: LiveData<Boolean> = SingleEventLiveData()

    /**
     * Current state of a purchase
     */
    val paywallState: LiveData<PurchaseState> = MutableLiveData(PurchaseState.Idle)

    val product: LiveData<StoreProduct> = SingleEventLiveData()

    val message: LiveData<String> = SingleEventLiveData()

    val promoCount: LiveData<Int> = SingleEventLiveData()

    init {
        paywallState.asMutableLiveData().value = PurchaseState.Idle
        viewModelScope.launch { loadBenefitList() }
        viewModelScope.launch { loadOfferList() }
        viewModelScope.launch { observeSubscriptionStatus() }
        viewModelScope.launch { observeUserStateChanges() }
    }

    /**
     * Wraps the outcome with the feature and source from analytics, each of them null when
     * analytics is null; the fragment sends the result when the paywall is dismissed.
     */
    fun buildPostAction(result: AccountEvent.PurchaseStatus, analytics: PostActionAnalytics?): AccountEvent.AccountFailed =
        AccountEvent.AccountFailed(result, analytics?.feature, analytics?.source)

    /**
     * Keeps at most one plan flagged as selected. Picking B while A is selected clears A.selected,
     * sets B.selected and shows B's buttonText as selectedPlanName. Picking the same plan again
     * clears its flag and then sets it back, so it stays selected.
     */
    fun selectOffer(offer: SubscriptionItem.Plan) {
        selectedOffer?.selected = false
        selectedOffer = offer
        offer.selected = true
        selectedPlanName.value = offer.offer.buttonText
    }

    /**
     * Forwarded to the injected navigator, so this class satisfies ActionNavigator without any
     * navigation logic of its own.
     */
    override fun navigate(builder: ActionCallback, type: PostActionType) =
        postActionDelegate.navigate(builder, type)

    override val store: PendingActionStore
        get() = postActionDelegate.store

    /**
     * Dialog state comes from dialogDelegate, so observers of this view model see the delegate's
     * own streams.
     */
    override val dialogConfig: LiveData<DialogConfig>
        get() = dialogDelegate.dialogConfig

    override val dismissEvents: LiveData<Unit>
        get() = dialogDelegate.dismissEvents

    override fun showDialog(config: DialogConfig) =
        dialogDelegate.showDialog(config)

    override fun dismissDialog() =
        dialogDelegate.dismissDialog()

    /**
     * Instance shortcut for the companion setter below.
     */
    fun setPaywallState(state: PurchaseState) = setPaywallState(this, state)

    companion object {
        @JvmStatic
        fun setPaywallState(model: SubscriptionViewModel, state: PurchaseState) {
            // Sets the value directly, so callers must be on the main thread, as LiveData requires
            // for a direct set.
            model.paywallState.asMutableLiveData().value = state
        }
    }
}
