/*
 * Turns the view model's search term flow into searches. A term must stay unchanged for 300 ms,
 * differ from the last term that passed, and be non-blank before onSearchTermChanged runs.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import strings.StringUtils

suspend fun collectSearchTermEventsCoroutine(viewModel: FavoriteEditorListViewModel) {
  viewModel.searchTermFlow
    .debounce(300)
    .distinctUntilChanged()
    .filter { term -> !StringUtils.isBlank(term) }
    .collectLatest { term -> viewModel.onSearchTermChanged(term) }
}
