/*
 * Shows the paywall as a dismissible fragment that is bound to an activity-scoped
 * SubscriptionViewModel and reports what happened when it closes. On binding, it logs two entry
 * events, wires the plan lists and buttons, records a not-purchased post action and subscribes
 * observers to the view model's streams. On dismiss, it maps the view model's paywallState to a
 * purchase-status event, resets that state to Idle and finishes the host only when the host is a
 * SubscriptionActivity. The editor view model can also close the paywall through its loading flag.
 */
package com.talreza.android.subscription.ui

import app.actions.ActionListener
import analytics2.AnalyticsHandler
import android.content.DialogInterface
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import billing.subscription.SubscriptionGateway
import binding.SubscriptionBinding
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostAction
import com.talreza.android.base.navigation.postAction.PostActionType
import app.base.LiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ViewEventObserver
import solver.support.EnumOrdinalTables
import app.analytics.event.AccountEvent
import app.analytics.event.NavigationEvent
import javax.inject.Inject
import listener.PlanClickListener
import app.util2.ViewUtils
import subscription.viewmodel.jobs.PurchaseState
import paywall.RestoreClickListener
import paywall.SubscriptionClickListener
import subscription.viewmodel.jobs.SubscriptionFragmentArgs
import subscription.viewmodel.jobs.SubscriptionFragmentObserver
import subscription.viewmodel.jobs.SubscriptionItemAdapter
import app.postaction.getSavedStateHandle

@AndroidEntryPoint
class SubscriptionFragment :
    BaseSubscriptionFragment(R.layout.fragment_subscription) {

    @Inject
    lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var postActionNavigator: ActionListener

    @Inject
    lateinit var repositoryLegacy: SubscriptionGateway

    /**
     * Activity-scoped, so this fragment shares the instance and its paywallState with other
     * fragments of the same activity, and the instance outlives view recreation.
     */
    val subscriptionViewModel: SubscriptionViewModel by activityViewModels()

    val editorViewModel: EditorSubscriptionViewModel by activityViewModels()
    private val navArgs: SubscriptionFragmentArgs by navArgs()
    /**
     * Null when the navigation arguments carry no analytics, in which case every event below is
     * sent with a null feature and source.
     */
    val analytics: PostActionAnalytics? by lazy { navArgs.postActionAnalytics }

    override fun bindBinding(binding: ViewDataBinding) {
        val subscriptionLocal = binding as SubscriptionBinding
        subscriptionLocal.viewModel = subscriptionViewModel

        metric.trackEvent(
            NavigationEvent.NavigationSelected(
                NavigationEvent.Destination.UpgradeDestination(
                    feature = analytics?.feature,
                    source = analytics?.source
                )
            )
        )
        metric.trackEvent(
            AccountEvent.AccountChanged(
                feature = analytics?.feature,
                source = analytics?.source
            )
        )

        // One listener serves both adapters, so a tap in either list takes the same path.
        val listener = PlanClickListener(this, subscriptionLocal)

        subscriptionLocal.planList.adapter = SubscriptionItemAdapter(listener)
        subscriptionLocal.productList.adapter = SubscriptionItemAdapter(listener)

        // The integer selects which action the shared listener runs, so each button must keep its
        // own value.
        // The binding wires restore (titleText) and purchase (restoreButton) itself.
        subscriptionLocal.closeImage.setOnClickListener(SubscriptionClickListener(this, 0))
        subscriptionLocal.legalText.setOnClickListener(SubscriptionClickListener(this, 2))
        subscriptionLocal.footerText.setOnClickListener(SubscriptionClickListener(this, 3))

        // Records a not-purchased result as soon as the paywall is bound; a later postAction(true)
        // replaces it under the same key.
        postAction(false)

        // The observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // and a recreated view does not get duplicate callbacks.
        subscriptionViewModel.subscribedEvents.observe(viewLifecycleOwner, SubscriptionFragmentObserver(this, 0))
        subscriptionViewModel.product.observe(viewLifecycleOwner, SubscriptionFragmentObserver(this, 1))
        subscriptionViewModel.message.observe(viewLifecycleOwner, ViewEventObserver(subscriptionLocal, this))
        subscriptionViewModel.promoCount.observe(viewLifecycleOwner, LiveDataObserver(subscriptionLocal))

        ViewUtils.observeLiveData(this, subscriptionViewModel)

        // The editor closes the paywall through its loading state.
        editorViewModel.loading.observe(viewLifecycleOwner) { if (it == true) dismiss() }
    }

    /**
     * Stores a PostAction of type SUBSCRIPTION in the saved-state handle under a key from
     * EnumOrdinalTables; nothing is stored when no handle is returned.
     */
    fun postAction(isPurchased: Boolean) {
        getSavedStateHandle()?.set(
            EnumOrdinalTables.loginEventName(2), PostAction(isPurchased, PostActionType.SUBSCRIPTION)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        subscriptionViewModel.apply {
            // The else branch covers Idle and every other state, including null, so closing before
            // any outcome is reported as PurchaseCanceled.
            when (paywallState.value) {
                PurchaseState.Outcome.Closed ->
                    metric.trackEvent(buildPostAction(AccountEvent.PurchaseStatus.Restored, analytics))

                PurchaseState.Outcome.Dismissed ->
                    metric.trackEvent(buildPostAction(AccountEvent.PurchaseStatus.SignedIn, analytics))

                is PurchaseState.Outcome.Success ->
                    metric.trackEvent(
                        buildPostAction(
                            AccountEvent.PurchaseStatus.Purchased(
                                (paywallState.value as PurchaseState.Outcome.Success).product
                            ), analytics
                        )
                    )

                else ->
                    metric.trackEvent(buildPostAction(AccountEvent.PurchaseStatus.PurchaseCanceled, analytics))
            }
            // Because the state is activity-scoped, resetting it to Idle makes a later dismissal
            // without a new outcome report a cancel instead of repeating this outcome.
            SubscriptionViewModel.setPaywallState(this, PurchaseState.Idle)
            // When another host shows the fragment, only the fragment closes and the activity
            // stays open.
            if (activity is SubscriptionActivity) activity?.finish()
        }
    }
}
