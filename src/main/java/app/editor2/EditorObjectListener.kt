/*
 * Callback contract that receives the editor object reported as selected.
 */
package app.editor2

import com.talreza.android.editor.api.model.EditorObject

interface EditorObjectListener {
    fun onObjectSelected(editorObject: EditorObject)
}
