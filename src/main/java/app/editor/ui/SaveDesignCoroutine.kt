package app.editor.ui

import app.editor.util.asMutableLiveData
import app.livedata.setIfChanged
import app.postaction.ActionCallback
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Sets the post action once the design count is known.
 * If the count is already loaded, the action is set directly.
 * Otherwise the first design search result for the latest observed user's id
 * gives the count, then the action is set and the scope is cancelled.
 *
 * @param design The post action to set
 */
suspend fun CoroutineScope.saveDesignCoroutine(
    fragment: Editor2DFragment,
    design: ActionCallback
) {
    // If count already loaded, set action immediately
    if (fragment.editorViewModel.designDelegate.count.value != null) {
        // A count that is already non-null skips the search, so the action is written without
        // waiting.
        fragment.editorViewModel.observePostAction().asMutableLiveData().value = design
    } else {
        // Wait for the first design search result, then set action
        fragment.editorViewModel.designDelegate.observeActions()
            .transformLatest { actions ->
                val query = actions?.id.orEmpty()
                // transformLatest drops an unfinished search when a newer action arrives. A null
                // action searches with an empty query.
                emitAll(fragment.editorViewModel.designDelegate.searchDesigns(query))
            }
            .first()
            .let { result ->
                fragment.editorViewModel.designDelegate.count.asMutableLiveData().setIfChanged(result.size)
                // The count is written before the action, so it is already set when the action
                // changes.
                fragment.editorViewModel.observePostAction().asMutableLiveData().value = design
                // This cancels the whole receiving scope, not just this call, so other work
                // launched in it stops too.
                cancel()
            }
    }
}
