package app.editor.ui

import androidx.fragment.app.Fragment
import app.postaction.collectPostActionFromPrevious
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import solver.support.EnumOrdinalTables

/**
 * The calls run in order; the payment collection starts only after the login one returns. The keys
 * are the ones the login (1) and payment (2) screens publish their results under.
 */
suspend fun observeNavigationResults(fragment: Fragment, viewModel: EditorSubscriptionViewModel) {
    fragment.collectPostActionFromPrevious(EnumOrdinalTables.loginEventName(1), viewModel.store)
    fragment.collectPostActionFromPrevious(EnumOrdinalTables.loginEventName(2), viewModel.store)
}
