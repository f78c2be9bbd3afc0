package app.editor.ui

import androidx.fragment.app.Fragment
import app.features.Destination
import app.features.loginEventName
import app.postaction.collectPostActionFromPrevious
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel

/**
 * The calls run in order; the payment collection starts only after the splash one returns.
 */
suspend fun observeNavigationResults(fragment: Fragment, viewModel: EditorSubscriptionViewModel) {
    collectPostActionFromPrevious(fragment, loginEventName(Destination.SplashScreen), viewModel.store)
    collectPostActionFromPrevious(fragment, loginEventName(Destination.PaymentScreen), viewModel.store)
}
