/*
 * Callback contract that receives an editor object and its new Float3 position.
 */
package app.editor2

import com.talreza.android.base.graphics.Float3
import com.talreza.android.editor.api.model.EditorObject

interface PositionListener {
    fun onPositionChanged(editorObject: EditorObject, position: Float3)
}
