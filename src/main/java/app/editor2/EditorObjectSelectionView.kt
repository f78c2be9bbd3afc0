/*
 * Defines how layer items are added, removed, moved, resized or changed, with edit start and
 * finish notifications around them. It also provides LiveData getters for the product, the layer
 * list and a boolean state. Swaps are the one operation that takes two foreground editor objects
 * instead of layer items.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.editor.api.model.ForegroundEditorObject
import editor.layers.LayerItem

interface EditorObjectSelectionView {
    fun getProductState(): LiveData<ImageProduct>
    fun onObjectAdded(foregroundObject: LayerItem)
    fun onObjectRemoved(foregroundObject: LayerItem)
    fun onObjectSwapped(
        foregroundObject: ForegroundEditorObject,
        foregroundObject1: ForegroundEditorObject,
    )

    fun onObjectMoved(foregroundObject: LayerItem)
    fun onObjectResized(
        foregroundObject: LayerItem,
        width: Int,
        height: Int,
    )

    fun onObjectChanged(item: LayerItem)
    fun onEditStarted()
    fun onEditFinished()
    fun getObjectsState(): LiveData<List<LayerItem>>
    fun getSelectionState(): LiveData<Boolean>
}
