/*
 * Contract for reading and changing editor state. currentState gives a direct read and state an
 * observable one. The methods apply, select or reset objects, drawing and the cover.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState

interface EditorStateSource {
    val currentState: EditorState

    val state: LiveData<EditorState>

    fun applyObject(editorObject: EditorObject, path: EditorObjectPath?)

    fun selectObject(editorObject: EditorObject)

    fun resetDrawing()

    fun applyCover(coverObject: CoverEditorObject)

    fun updateCover(coverObject: CoverEditorObject)
}
