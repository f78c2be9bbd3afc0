/*
 * Callback that is told when an editor object has changed.
 */
package app.editor2

import com.talreza.android.editor.api.model.EditorObject

interface EditorObjectListener2 {
    fun onObjectChanged(editorObject: EditorObject)
}
