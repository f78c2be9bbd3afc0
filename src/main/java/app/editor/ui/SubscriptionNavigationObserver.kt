/*
 * Collects post-actions published on the current fragment under the key loginEventName(2) and
 * hands them to the view model's store.
 */
package app.editor.ui

import androidx.fragment.app.Fragment
import app.postaction.collectPostActionFromCurrent
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import solver.support.EnumOrdinalTables

suspend fun observeSubscriptionNavigation(fragment: Fragment, viewModel: EditorSubscriptionViewModel) {
    fragment.collectPostActionFromCurrent(EnumOrdinalTables.loginEventName(2), viewModel.store)
}
