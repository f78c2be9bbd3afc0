package app.editor.ui

import androidx.fragment.app.Fragment
import app.features.Destination
import app.features.loginEventName
import app.postaction.collectPostActionFromCurrent
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel

/**
 * Unlike observeNavigationResults, this reads the current entry and only the payment screen event.
 */
suspend fun observeSubscriptionNavigation(fragment: Fragment, viewModel: EditorSubscriptionViewModel) {
    collectPostActionFromCurrent(fragment, loginEventName(Destination.PaymentScreen), viewModel.store)
}
