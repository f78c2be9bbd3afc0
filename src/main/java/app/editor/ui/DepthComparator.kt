/*
 * Orders foreground editor objects by the z of their translation, ascending, so lower z sorts
 * first.
 */
package app.editor.ui

import com.talreza.android.editor.api.model.ForegroundEditorObject

class DepthComparator : Comparator<ForegroundEditorObject> {

    override fun compare(a: ForegroundEditorObject, b: ForegroundEditorObject) =
        compareValues(a.transformation.translation.z, b.transformation.translation.z)
}
