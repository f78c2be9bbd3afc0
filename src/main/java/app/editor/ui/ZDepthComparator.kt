/*
 * Compares foreground editor objects by the z of their translation, ascending; equal depths
 * compare as zero.
 */
package app.editor.ui

import com.talreza.android.editor.api.model.ForegroundEditorObject

class ZDepthComparator : Comparator<ForegroundEditorObject> {

    override fun compare(a: ForegroundEditorObject, b: ForegroundEditorObject) =
        compareValues(
            a.transformation.translation.z,
            b.transformation.translation.z
        )
}
