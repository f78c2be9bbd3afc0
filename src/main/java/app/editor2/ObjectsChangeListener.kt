/*
 * Single-method callback that receives the current list of editor object views.
 */
package app.editor2

import com.talreza.android.editor.api.model.EditorObject
import editor.draw.EditorObjectView

fun interface ObjectsChangeListener {
    fun onObjectsChanged(objects: List<EditorObjectView<out EditorObject>>)
}
