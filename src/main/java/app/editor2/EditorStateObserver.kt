/*
 * Routes values from several LiveData sources into an EditorViewModel, with the constructor's kind
 * fixing how each value is read. Kind 0 takes an EditorState, passes it to six delegates, then
 * sets five derived LiveData fields for the state's variant and may launch a coroutine in
 * viewModelScope. Kind 1 launches a job for a cover category, kind 2 sets the cover chooser
 * visibility, and any other kind dismisses the editor whatever the value.
 */
package app.editor2

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.editor.util.asMutableLiveData
import app.livedata.setIfChanged
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.impl.ui.EditorViewModel
import kotlinx.coroutines.launch

// One observer class shared by several LiveData sources; kind selects the handler.
class EditorStateObserver(
    private val viewModel: EditorViewModel,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when(kind) {
            0 -> {
                // The cast throws if the value is null or not an EditorState, so a kind 0 observer
                // must only be attached to a source of non-null EditorState values.
                val state: EditorState = any as EditorState
                // The delegates get the state before the derived fields below change.
                viewModel.leftDelegate.onStateChanged2(state)
                viewModel.topDelegate.showState(state)
                viewModel.bottomDelegate.updateBusyState(state)
                viewModel.coverDelegate.applyState(state)
                viewModel.cutoutDelegate.onStateChanged(state)
                viewModel.colorAdjuster.updateState(state)
                // Every branch writes the same five fields: chooser visibility, cover id, drawing
                // flag, selected path and choosing flag; for example, Drawing gives false, the
                // object's id, true, state.path and false.
                when(state) {
                    is EditorState.Idle -> {
                        // A new coroutine starts on each Idle value received; it belongs to
                        // viewModelScope and is cancelled with it.
                        viewModel.viewModelScope.launch {
                            stateObserverJob(viewModel)
                        }
                        // Idle is the only state that shows the cover chooser and clears the cover
                        // id.
                        viewModel.coverChooserVisible().asMutableLiveData().setIfChanged(true)
                        viewModel.coverId().asMutableLiveData().setIfChanged(null)
                        viewModel.isDrawing.asMutableLiveData().setIfChanged(false)
                        viewModel.selectedPath().asMutableLiveData().setIfChanged(null)
                        viewModel.isChoosingCover.asMutableLiveData().setIfChanged(false)
                    }
                    is EditorState.Selected -> {
                        viewModel.coverChooserVisible().asMutableLiveData().setIfChanged(false)
                        viewModel.coverId().asMutableLiveData().setIfChanged(state.editorObject.id)
                        viewModel.isDrawing.asMutableLiveData().setIfChanged(false)
                        viewModel.selectedPath().asMutableLiveData().setIfChanged(null)
                        viewModel.isChoosingCover.asMutableLiveData().setIfChanged(false)
                    }
                    is EditorState.Drawing -> {
                        viewModel.coverChooserVisible().asMutableLiveData().setIfChanged(false)
                        viewModel.coverId().asMutableLiveData().setIfChanged(state.editorObject.id)
                        viewModel.isDrawing.asMutableLiveData().setIfChanged(true)
                        viewModel.selectedPath().asMutableLiveData().setIfChanged(state.path)
                        viewModel.isChoosingCover.asMutableLiveData().setIfChanged(false)
                    }
                    is EditorState.ChoosingCover -> {
                        // Only the ForExistingImage subtype starts an extra job; other
                        // ChoosingCover variants just update the fields.
                        if (state is EditorState.ChoosingCover.ForExistingImage) {
                            viewModel.viewModelScope.launch {
                                existingImageObserverJob(viewModel, state)
                            }
                        }
                        viewModel.coverChooserVisible().asMutableLiveData().setIfChanged(false)
                        viewModel.coverId().asMutableLiveData().setIfChanged(state.editorObject.id)
                        viewModel.isDrawing.asMutableLiveData().setIfChanged(false)
                        // Here the path comes from the edited object, not from the state as in
                        // Drawing.
                        viewModel.selectedPath().asMutableLiveData().setIfChanged(state.editorObject.path)
                        viewModel.isChoosingCover.asMutableLiveData().setIfChanged(true)
                    }
                }
            }
            // The value may be null, since the cast is to a nullable type.
            1 -> viewModel.viewModelScope.launch {
                coverCategoryObserverJob(any as CoverProductCategory?, viewModel)
            }
            // Unlike kind 0, this assigns the value directly, so a null is written as well.
            2 -> viewModel.coverChooserVisible().asMutableLiveData().value = any as Boolean?
            else -> viewModel.topDelegate.dismissEditor()
        }
    }
}
