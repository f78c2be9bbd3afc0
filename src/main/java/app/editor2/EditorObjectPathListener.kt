/*
 * Callback that receives an editor object together with its new EditorObjectPath.
 */
package app.editor2

import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath

interface EditorObjectPathListener {
    fun onObjectPathChanged(editorObject: EditorObject, objectPath: EditorObjectPath)
}
