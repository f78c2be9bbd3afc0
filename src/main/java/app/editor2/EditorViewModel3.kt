/*
 * Feeds the layers panel and turns its gestures into editor changes. A MediatorLiveData rebuilds
 * the whole LayerItem list whenever the background, foreground objects or cover id sources emit.
 * The list puts the background first, then the foreground objects in ZDepthComparator order. Edit
 * start and finish flip a loading flag and re-emit that list with the edit flag set. Reordering
 * runs through shiftLayersBetween, which records an edit, moves the objects between source and
 * destination by one z step and writes them back through addForegroundObject. Other editor and
 * post-action calls go to the constructor delegates, and picks and reorders are reported to the
 * analytics handler.
 */
package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.event.EditorEvent
import app.analytics.event.ToolEvent
import app.editor.util.asMutableLiveData
import app.editor.util.getTextureUri
import app.util2.createWithZ
import app.editor.ui.ZDepthComparator
import app.livedata.SingleEventLiveData
import app.postaction.ActionCallback
import app.support.applyTransformation
import app.support.toAnalyticsObject
import app.support.z
import catalog.TextResolver
import analytics2.AnalyticsHandler
import com.talreza.android.R
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.navigation.postAction.PostActionType
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.impl.ui.PostActionProvider
import editor.layers.LayerItem
import editor.state.EditorHistory

/**
 * Bridges layer input events with [EditorStateSource] and [ForegroundEditorObjects].
 *
 * Translates [LayerItem] operations into editor events and maintains ordering for
 * the layers panel.
 */
class EditorViewModel3(
    val navigator: EditorHistory,
    val eventBus: AnalyticsHandler,
    val analyticsTracker: TextResolver,
    val editorDelegate: EditorStateSource,
    val stateDelegate: ForegroundEditorObjects,
    val postActionDelegate: PostActionProvider
) : EditorObjectSelectionView,
    EditorStateSource by editorDelegate,
    ForegroundEditorObjects by stateDelegate,
    PostActionProvider by postActionDelegate {
    /** Product of the last picked layer that has a product texture. */
    val productLiveData: LiveData<ImageProduct> = SingleEventLiveData()

    /** Flag indicating whether the editor is performing an edit operation. */
    val loadingLiveData: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Exposed through getObjectsState. It is rebuilt from the three sources registered in init and
     * re-emitted with a new edit flag by updateItemFlags.
     */
    val layerItemsLiveData = MediatorLiveData<List<LayerItem>>()

    /**
     * Only layers with a product texture react. The drawing is reset first, and then the product
     * is emitted if it is an ImageProduct. Any other texture leaves both the drawing and
     * productLiveData untouched.
     */
    override fun onObjectAdded(item: LayerItem) {
        val texture = item.editorObject.texture
        if (texture is EditorObjectTexture.ProductTexture) {
            resetDrawing()
            val product = texture.product
            if (product is ImageProduct) {
                productLiveData.asMutableLiveData().value = product
            }
        }
    }

    /**
     * Clears the loading flag before re-emitting the items, so that loadingLiveData and each
     * item's edit flag both read false.
     */
    override fun onEditFinished() {
        loadingLiveData.asMutableLiveData().value = false
        updateItemFlags(false)
    }

    override fun onEditStarted() {
        loadingLiveData.asMutableLiveData().value = true
        updateItemFlags(true)
    }

    /**
     * This block must stay below the layerItemsLiveData declaration, because property initializers
     * and init blocks run in source order. A MediatorLiveData only forwards source changes while
     * it is observed, so the list stays unset until something observes it.
     */
    init {
        layerItemsLiveData.addSource(background) { layerItemsLiveData.setValue(layerItems) }

        layerItemsLiveData.addSource(foregroundObjects) { layerItemsLiveData.setValue(layerItems) }

        layerItemsLiveData.addSource(coverId) { layerItemsLiveData.setValue(layerItems) }
    }

    /**
     * Copies each current item with only the edit flag changed, and does nothing if no list has
     * been emitted yet. Later rebuilds from layerItems read loadingLiveData, so the flag survives
     * them.
     */
    fun updateItemFlags(isEditing: Boolean) {
        val current = layerItemsLiveData.value ?: return

        val updated = current.map { item ->
            LayerItem(
                imageUri = item.imageUri,
                titleStringRes = item.titleStringRes,
                title = item.title,
                editorObject = item.editorObject,
                edit = isEditing,
                selected = item.selected
            )
        }
        layerItemsLiveData.asMutableLiveData().value = updated
    }

    /**
     * Moves this object to the z of other and closes the gap it leaves. Forward, with z 2 and 5:
     * delta is 1, the range is 3..5, those objects get a z transformation of -1 and this one gets
     * +3. Backward, with z 5 and 2: delta is -1, the range is 2..4, those objects get +1 and this
     * one gets -3. With equal z values the range is empty and the object gets 0.
     */
    fun ForegroundEditorObject.shiftLayersBetween(
        other: ForegroundEditorObject
    ): ForegroundEditorObject {
        // Called once per reorder, before any object is changed.
        navigator.recordNewEdit()

        val src = this.z
        val dst = other.z
        val movingForward = src < dst
        val delta = if (movingForward) 1f else -1f
        // The source's own z is left out of the range in both directions, so only the objects from
        // its neighbour up to dst are picked.
        val upper = if (movingForward) dst else src + delta
        val lower = if (movingForward) src + delta else dst

        // Items between the neighbour of the source and the destination
        val foremost = snapshotForeground().filter { editorObject -> editorObject.z in lower..upper }


        // Shift the items in between
        val shifted = foremost.map { editorObject -> editorObject.applyTransformation(Transformation.createWithZ(-delta)) }

        // Place the target item at the original 'dst' position
        val movedItem = applyTransformation(Transformation.createWithZ(dst - z))

        // Update the source of truth
        shifted.forEach { addForegroundObject(it) }
        addForegroundObject(movedItem)
        // Returned so that callers can act on the transformed object instead of the receiver.
        return movedItem
    }

    override fun getObjectsState(): LiveData<List<LayerItem>> = layerItemsLiveData
    /**
     * The loading flag is what the view receives as its selection state.
     */
    override fun getSelectionState(): LiveData<Boolean> = loadingLiveData

    /**
     * Foreground objects in ZDepthComparator order, placed after the background in the panel list.
     */
    private val List<ForegroundEditorObject>.allObjects: List<ForegroundEditorObject>
        get() = sortedWith(ZDepthComparator())

    /** Alias for [productLiveData] to satisfy [EditorObjectSelectionView]. */
    override fun getProductState(): LiveData<ImageProduct> = productLiveData

    /**
     * This override and the ones like it pass the call straight to the same delegate used for
     * interface delegation.
     */
    override fun updateCover(editorObject: CoverEditorObject) {
        editorDelegate.updateCover(editorObject)
    }

    override fun addForegroundObject(editorObject: ForegroundEditorObject) {
        stateDelegate.addForegroundObject(editorObject)
    }

    override fun applyCover(editorObject: CoverEditorObject) {
        editorDelegate.applyCover(editorObject)
    }

    override fun applyObject(editorObject: EditorObject, path: EditorObjectPath?) {
        editorDelegate.applyObject(editorObject, path)
    }

    override fun setForegroundObjects(editorObjects: List<ForegroundEditorObject>) {
        stateDelegate.setForegroundObjects(editorObjects)
    }

    override fun clearAll() {
        stateDelegate.clearAll()
    }

    override fun selectObject(editorObject: EditorObject) {
        editorDelegate.selectObject(editorObject)
    }

    override fun removeForegroundObject(editorObject: ForegroundEditorObject) {
        stateDelegate.removeForegroundObject(editorObject)
    }

    override fun onObjectMoved(item: LayerItem) {
        // Intentionally empty.
    }

    override fun onObjectSwapped(
        fromEditorObject: ForegroundEditorObject,
        toObject: ForegroundEditorObject
    ) {
        // Selects the object returned by the shift rather than fromEditorObject.
        val foremost = fromEditorObject.shiftLayersBetween(toObject)
        selectObject(foremost)
    }

    /**
     * fromIndex and toIndex index the last emitted list, where a background item, when present,
     * sits at 0 before the foreground objects. An index outside that list throws. Nothing moves
     * and nothing is tracked unless both entries are foreground objects. No selection happens
     * here, unlike in onObjectSwapped.
     */
    override fun onObjectResized(item: LayerItem, fromIndex: Int, toIndex: Int) {
        val lastList = layerItemsLiveData.value ?: return

        val fromItem = lastList[fromIndex].editorObject
        val toItem = lastList[toIndex].editorObject

        if (fromItem is ForegroundEditorObject && toItem is ForegroundEditorObject) {
            fromItem.shiftLayersBetween(toItem)

            // The direction is read from fromItem and toItem after the shift has run.
            val forward = fromItem.z < toItem.z
            eventBus.trackEvent(
                ToolEvent.Previewed(
                    action = ToolEvent.ToolAction.Arrange(
                        asset = fromItem.toAnalyticsObject(analyticsTracker.getCategoryName(fromItem)),
                        action = if (forward) ToolEvent.ToolAction.ArrangeOrder.FORWARD else ToolEvent.ToolAction.ArrangeOrder.BACKWARD,
                        source = ToolEvent.ToolAction.ArrangeSource.DESIGN_LAYER_LIST
                    ),
                    type = ToolEvent.Dimension.TWO_D
                )
            )
        }
    }

    /**
     * For a foreground layer, this records an edit and resets the drawing if that object is the
     * current selection, matched by id. It then removes the object from the foreground set and
     * reports the editor as opened from the design layer list. Any other object is ignored.
     */
    override fun onObjectChanged(item: LayerItem) {
        val editorObject = item.editorObject
        if (editorObject is ForegroundEditorObject) {
            navigator.recordNewEdit()

            // If the object is the selected one, reset the drawing
            if (currentState.let { it is EditorState.Selected && it.editorObject.id == editorObject.id }) {
                resetDrawing()
            }

            removeForegroundObject(editorObject)

            val categoryName = analyticsTracker.getCategoryName(editorObject)

            eventBus.trackEvent(EditorEvent.EditorOpened(editorObject.toAnalyticsObject(categoryName), EditorEvent.EditorDimension.TWO_D, source = EditorEvent.EditorSource.DESIGN_LAYER_LIST))
        }
    }

    override fun requestPostAction(callback: ActionCallback?, requirementType: PostActionType) {
        postActionDelegate.requestPostAction(callback, requirementType)
    }

    override fun onObjectRemoved(
        item: LayerItem
    ) {
        // Only selects the item's object; nothing is removed at this point.
        selectObject(item.editorObject)
    }

    /**
     * Built from the current values: the background comes first if set, then the foreground
     * objects. A product texture gives the product name and no string resource. Any other texture
     * gives R.string.editor_background and no title, and a null texture gives neither. An item is
     * selected when its id equals coverId, and edit mirrors the loading flag, or false when that
     * is unset.
     */
    val layerItems: List<LayerItem>
        get() {
            val items = buildList<EditorObject> {
                background.value?.let(::add)
                foregroundObjects.value?.allObjects?.let(::addAll)
            }

            val listOfLayerItem = items.map { editorObject ->
                    val textTitle =editorObject.texture?.let { texture ->
                        if (texture is EditorObjectTexture.ProductTexture) {
                            texture.product.name
                        } else {
                            null
                        }
                    }

                    // Determine String Resource
                    val titleRes =editorObject.texture?.let { texture ->
                        if (texture is EditorObjectTexture.ProductTexture) {
                            null
                        } else {
                            R.string.editor_background
                        }
                    }


                    LayerItem(
                        imageUri = editorObject.texture?.getTextureUri(),
                        titleStringRes = titleRes,
                        title = textTitle,
                        editorObject =editorObject,
                        edit = loadingLiveData.value ?: false,
                        selected = coverId.value == editorObject.id
                    )
                }
            return listOfLayerItem
        }
}
