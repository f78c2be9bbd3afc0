/*
 * Callback contract that receives a cover editor object together with a new transformation and a
 * committed flag.
 */
package app.editor2

import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.CoverEditorObject

interface CoverTransformListener {
    fun onTransformChanged(editorObject: CoverEditorObject, transformation: Transformation, committed: Boolean)
}
