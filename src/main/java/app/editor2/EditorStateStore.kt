/*
 * Drives editor state transitions by writing new EditorState values into the state LiveData held
 * by the history's state store. Cover changes are accepted only from particular states. Any other
 * starting state is reported to analytics and left unchanged. Objects map by type to the matching
 * Drawing or Selected state, and a missing value reads as Idle.
 */
package app.editor2

import androidx.lifecycle.LiveData
import analytics2.AnalyticsHandler
import app.editor.util.asMutableLiveData
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.EditorState.ChoosingCover
import com.talreza.android.editor.api.model.EditorState.ChoosingCover.ForDrawing
import com.talreza.android.editor.api.model.EditorState.Drawing
import com.talreza.android.editor.api.model.EditorState.Drawing.Product
import com.talreza.android.editor.api.model.EditorState.Drawing.ProductCutout
import com.talreza.android.editor.api.model.EditorState.Idle
import com.talreza.android.editor.api.model.EditorState.Selected
import com.talreza.android.editor.api.model.ProductCutoutEditorObject
import com.talreza.android.editor.api.model.ProductEditorObject
import com.talreza.android.editor.api.model.reportUnexpectedState
import editor.state.EditorHistory

class EditorStateStore(
    history: EditorHistory,
    private val stateHolder: AnalyticsHandler
) : EditorStateSource {

    private val stateEvents = history.stateStore.state

    override fun updateCover(coverObject: CoverEditorObject) {
        val current = currentState
        when {
            current is Drawing.Cover -> {
                // Coming from drawing a cover, the new state starts with no content
                // transformation.
                stateEvents.asMutableLiveData().value = ForDrawing(coverObject)
            }

            current is ChoosingCover -> {
                // Carries a transformation forward by updating the current state object itself; an
                // existing transformation always wins. For example, null plus a new T gives T,
                // while an existing T1 plus a new T2 keeps T1.
                if (current.contentTransformation == null && coverObject.contentTransformation != null) {
                    current.contentTransformation = coverObject.contentTransformation
                }

                stateEvents.asMutableLiveData().value =
                    ForDrawing(coverObject, current.contentTransformation)
            }

            else -> current.reportUnexpectedState(stateHolder)
        }
    }

    override fun resetDrawing() {
        stateEvents.asMutableLiveData().value = Idle
    }

    override fun applyObject(editorObject: EditorObject, path: EditorObjectPath?) {
        val state = stateEvents.asMutableLiveData()
        // Background, product, product cutout and cover objects get a drawing state carrying the
        // given path. Any other type throws, so callers must only pass those types.
        val drawing = when (editorObject) {
            is BackgroundEditorObject -> EditorState.Drawing.Background(editorObject, path)
            is ProductEditorObject -> Product(editorObject, path)
            is ProductCutoutEditorObject -> ProductCutout(editorObject, path)
            is CoverEditorObject -> EditorState.Drawing.Cover(editorObject, path)

            else -> {
                throw IllegalArgumentException("Can't create drawing state from $editorObject")
            }
        }

        state.value = drawing
    }

    override fun selectObject(editorObject: EditorObject) {
        val state = stateEvents.asMutableLiveData()
        // This is an exhaustive expression with no else branch, so every EditorObject subtype has
        // to be listed for this to compile.
        val selected = when (editorObject) {
            is BackgroundEditorObject -> Selected.Background(editorObject)
            is BackgroundCutoutEditorObject -> Selected.BackgroundCutout(editorObject)
            is ProductEditorObject -> Selected.Product(editorObject)
            is ProductCutoutEditorObject -> Selected.ProductCutout(editorObject)
            is CoverEditorObject -> Selected.Cover(editorObject)
        }

        state.value = selected
    }

    override val state: LiveData<EditorState> get() = stateEvents

    override fun applyCover(coverObject: CoverEditorObject) {
        val current = currentState
        when {
            current is Selected -> {
                // From a selection, the cover choice starts without a transformation; from an
                // ongoing choice, the existing transformation is kept.
                stateEvents.asMutableLiveData().value = EditorState.ChoosingCover.ForExistingImage(coverObject)
            }

            current is ChoosingCover -> {
                stateEvents.asMutableLiveData().value = EditorState.ChoosingCover.ForExistingImage(coverObject, current.contentTransformation)
            }

            else -> current.reportUnexpectedState(stateHolder)
        }
    }

    override val currentState: EditorState
        get() = stateEvents.value ?: Idle
}
