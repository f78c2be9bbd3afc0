/*
 * Declares the commands a UI sends to the editor, plus two LiveData flags, cutoutEnabled and
 * editingEnabled, for it to observe.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.EditorState

interface EditorCommands {
    val cutoutEnabled: LiveData<Boolean>
    val editingEnabled: LiveData<Boolean>

    fun applyStateAction()
    fun cancelDrawing()
    fun finishCutout()
    fun onBackPressed()
    fun onStateChanged(state: EditorState)
}
