/*
 * Contract for the editor's control panel: read-only Boolean LiveData flags and a Unit completion
 * stream for the UI to observe, commands that open tools or act on the selected object, and
 * onStateChanged2 for feeding in editor state.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.EditorState

interface EditorControls {
    val selectedFlag: LiveData<Boolean>

    val primaryToolFlag: LiveData<Boolean>

    val secondaryToolFlag: LiveData<Boolean>

    val flippableFlag: LiveData<Boolean>

    val coverSelectedFlag: LiveData<Boolean>

    val maskableFlag: LiveData<Boolean>

    val objectEditingFlag: LiveData<Boolean>

    val visibleFlag: LiveData<Boolean>

    val completionEvents2: LiveData<Unit>

    fun openBackgroundTool()

    fun openCoverTool()

    fun onStateChanged2(state: EditorState)

    fun notifyCompletion()

    fun duplicateSelectedObject()

    fun openTextTool()

    fun deleteSelectedObject()

    fun openProductTool()
}
