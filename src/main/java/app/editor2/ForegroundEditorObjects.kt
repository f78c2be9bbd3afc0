/*
 * Contract for the editor's foreground layer list and the observable state around it: one-shot
 * events, selection by id and path, the background, the cover id and counts. CoverEditorViewModel
 * reaches these members by delegation. It calls addForegroundObject before applying a newly chosen
 * cover.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.ForegroundEditorObject
import java.util.UUID

interface ForegroundEditorObjects {
    val foregroundObjects: LiveData<List<ForegroundEditorObject>>

    val exportEvent: LiveData<Unit>

    val resetEvent2: LiveData<Unit>

    val colorParams2: LiveData<EditorObjectColorParams>

    val doneEvent2: LiveData<Unit>

    val nextZ: Float

    val layerCount: Int

    val objectCount: Int

    val background: LiveData<BackgroundEditorObject?>

    val coverId: LiveData<UUID?>

    val undoEvent: LiveData<Unit>

    val redoEvent: LiveData<Unit>

    /** Asks the screen to close the editor. */
    val exitEvent: LiveData<Unit>

    val selectedId: LiveData<UUID?>

    val selectedPath: LiveData<EditorObjectPath?>

    /** Set from the editor state: a path is being drawn, a cover texture is being chosen. */
    val isDrawing: LiveData<Boolean>

    val isChoosingCover: LiveData<Boolean>

    val deleteEvent: LiveData<Unit>

    fun addForegroundObject(editorObject: ForegroundEditorObject)

    fun removeForegroundObject(editorObject: ForegroundEditorObject)

    /**
     * Returns the objects as a plain list, which can be read without observing foregroundObjects.
     */
    fun snapshotForeground(): List<ForegroundEditorObject>

    fun setForegroundObjects(editorObjects: List<ForegroundEditorObject>)

    fun clearAll()
}
