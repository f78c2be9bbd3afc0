/*
 * Collects the subscription service's state for a SettingsViewModel and copies each emitted isPro
 * into the view model's isPro value; run suspends until that flow ends.
 */
package app.settings

import app.billing.Subscription
import com.talreza.android.settings.ui.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal object ObserveSubscriptionChangesContinuation {
    suspend fun SettingsViewModel.run() {
        subscriptionService.observeState().collect(SubscriptionChangesCollector(this))
    }

    class SubscriptionChangesCollector(private val viewModel: SettingsViewModel) :
        FlowCollector<Subscription> {
        override suspend fun emit(value: Subscription) {
            viewModel.isPro.value = value.isPro
        }
    }
}
