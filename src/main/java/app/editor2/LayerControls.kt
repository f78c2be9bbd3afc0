/*
 * Declares the layer ordering commands and menu hiding, plus LiveData for menu visibility and for
 * whether moving backward or forward is possible.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.EditorState

/** Interface for layer ordering controls and menu visibility. */
interface LayerControls {
    fun moveForward()
    fun moveBackward()
    fun sendToBack(): Boolean
    fun bringToFront(): Boolean
    fun hideMenu()
    fun hideMenuIfUnselected(state: EditorState)
    val menuVisibility: LiveData<Boolean>
    val canMoveBackward: LiveData<Boolean>
    val canMoveForward: LiveData<Boolean>
}
