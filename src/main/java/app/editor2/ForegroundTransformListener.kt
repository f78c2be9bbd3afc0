/*
 * Callback contract that receives a foreground editor object together with a new transformation
 * and a committed flag.
 */
package app.editor2

import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.ForegroundEditorObject

/** Callback to update [ForegroundEditorObject] transformations. */
interface ForegroundTransformListener {
    fun onTransformChanged(
        editorObject: ForegroundEditorObject,
        transformation: Transformation,
        committed: Boolean
    )
}
