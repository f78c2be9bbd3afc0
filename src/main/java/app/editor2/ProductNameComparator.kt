/*
 * Orders foreground objects by the name of the product in their texture, comparing the two names
 * with compareValues.
 */
package app.editor2

import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.ForegroundEditorObject
import java.util.Comparator

/**
 * A comparator to sort the product objects by product name
 */
class ProductNameComparator<T> : Comparator<ForegroundEditorObject> {
    override fun compare(obj1: ForegroundEditorObject, obj2: ForegroundEditorObject): Int {
        // Both textures must be ProductTexture; any other texture makes the cast throw
        // ClassCastException.
        val name1 = (obj1.texture as EditorObjectTexture.ProductTexture).product.name
        val name2 = (obj2.texture as EditorObjectTexture.ProductTexture).product.name
        return compareValues(name1, name2)
    }
}
