/*
 * Holds the editor's live UI state as LiveData fields exposed read-only, and converts all of them
 * to and from an EditorMemento for the history stacks. Writes go through asMutableLiveData on each
 * field. saveMemento reads the current values without side effects. applyMemento pushes a
 * memento's values back one field at a time, notifying observers as it goes.
 */
package editor.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import util.asMutableLiveData

class EditorStateStore {
    val path: LiveData<EditorObjectPath?> = MutableLiveData()
    val backgroundObject: LiveData<BackgroundEditorObject?> = MutableLiveData()
    /**
     * Starts as an empty list rather than null, so observers can use it before any object is
     * added.
     */
    val foregroundObjects: LiveData<List<ForegroundEditorObject>> = MutableLiveData(emptyList())
    val coverToolbarVisible: LiveData<Boolean?> = MutableLiveData()
    val previousSelectedCategory: LiveData<CoverProductCategory?> = MutableLiveData()
    val selectedCoverProduct: LiveData<CoverProduct?> = MutableLiveData()
    val drawCoverButtonVisible: LiveData<Boolean> = MutableLiveData(true)
    val selectedDrawCoverButton: LiveData<Boolean> = MutableLiveData(true)
    val selectedMoveCanvasButton: LiveData<Boolean> = MutableLiveData()
    val cutoutButtonVisible: LiveData<Boolean> = MutableLiveData()
    /**
     * Starts Idle. applyMemento writes this field last, so any observer reacting to a state change
     * sees every other field already restored.
     */
    val state: LiveData<EditorState> = MutableLiveData(EditorState.Idle)
    /**
     * Starting values are 0 for hue and brightness and 1 for saturation, contrast and opacity.
     * saveMemento on a fresh store records exactly these.
     */
    val hue: LiveData<Float> = MutableLiveData(0f)
    val saturation: LiveData<Float> = MutableLiveData(1f)
    val brightness: LiveData<Float> = MutableLiveData(0f)
    val contrast: LiveData<Float> = MutableLiveData(1f)
    val opacity: LiveData<Float> = MutableLiveData(1f)

    /**
     * Overwrites all sixteen fields with the memento's values, nulls included, so a field that was
     * unset when the snapshot was taken is cleared rather than kept. LiveData setValue delivers to
     * active observers synchronously and must run on the main thread. Because of this, the order
     * of the assignments below is the order in which observers see the changes.
     */
    fun applyMemento(memento: EditorMemento) {
        path.asMutableLiveData().value = memento.path
        backgroundObject.asMutableLiveData().value = memento.backgroundObject
        foregroundObjects.asMutableLiveData().value = memento.foregroundObjects
        coverToolbarVisible.asMutableLiveData().value = memento.coverToolbarVisible
        previousSelectedCategory.asMutableLiveData().value =
            memento.previousSelectedCategory
        selectedCoverProduct.asMutableLiveData().value = memento.selectedCoverProduct
        drawCoverButtonVisible.asMutableLiveData().value = memento.drawCoverButtonVisible
        selectedDrawCoverButton.asMutableLiveData().value = memento.selectedDrawCoverButton
        selectedMoveCanvasButton.asMutableLiveData().value = memento.selectedMoveCanvasButton
        cutoutButtonVisible.asMutableLiveData().value = memento.cutoutButtonVisible
        hue.asMutableLiveData().value = memento.hue
        saturation.asMutableLiveData().value = memento.saturation
        brightness.asMutableLiveData().value = memento.brightness
        contrast.asMutableLiveData().value = memento.contrast
        opacity.asMutableLiveData().value = memento.opacity
        state.asMutableLiveData().value = memento.state
    }

    /**
     * Reads each value as it is now. Fields never set come out as null. Example: a fresh store
     * yields path null, foregroundObjects empty, hue 0, saturation 1 and state Idle.
     */
    fun saveMemento(): EditorMemento = EditorMemento(
        path = path.value,
        backgroundObject = backgroundObject.value,
        foregroundObjects = foregroundObjects.value,
        coverToolbarVisible = coverToolbarVisible.value,
        previousSelectedCategory = previousSelectedCategory.value,
        selectedCoverProduct = selectedCoverProduct.value,
        drawCoverButtonVisible = drawCoverButtonVisible.value,
        selectedDrawCoverButton = selectedDrawCoverButton.value,
        selectedMoveCanvasButton = selectedMoveCanvasButton.value,
        cutoutButtonVisible = cutoutButtonVisible.value,
        state = state.value,
        hue = hue.value,
        saturation = saturation.value,
        brightness = brightness.value,
        contrast = contrast.value,
        opacity = opacity.value
    )
}
