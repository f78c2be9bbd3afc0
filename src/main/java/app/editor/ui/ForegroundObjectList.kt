/*
 * Keeps ForegroundObject wrappers in step with lists of ForegroundEditorObject models that callers
 * submit to differ. The differ diffs in the background and calls ListUpdater, which adds, updates
 * or drops wrappers in itemsById, rebuilds items and notifies the listener. Inserted positions are
 * read from the depth-sorted current list, but removed and changed positions are read from
 * previousList.
 */
package app.editor.ui

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.talreza.android.editor.api.model.ForegroundEditorObject
import editor.draw.ForegroundObject
import editor.draw.ResourcesConfig
import java.util.UUID

class ForegroundObjectList(private val resources: ResourcesConfig,
                           private val listener: ForegroundListener) {

    /**
     * Holds one wrapper per model id, and items is rebuilt from its values.
     */
    private val itemsById = mutableMapOf<UUID, ForegroundObject>()
    val items = mutableListOf<ForegroundObject>()

    // List before the latest update; removed and changed positions refer to it
    var previousList: List<ForegroundEditorObject> = emptyList()

    /**
     * Items are matched by id and compared by equality, and the results are delivered through
     * ListUpdater.
     */
    val differ = AsyncListDiffer(
        ListUpdater(),
        AsyncDifferConfig.Builder(ItemCallback()).build()
    )

    /**
     * Each read sorts the differ's current list again.
     */
    private val sortedCurrentList: List<ForegroundEditorObject>
        get() = differ.currentList.sortedWith(DepthComparator())

    private inner class ListUpdater : ListUpdateCallback {

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            refreshItems()
            listener.onItemsMoved()
        }

        // For example, position 2 and count 3 wrap the sorted entries at 2, 3 and 4. An id that is
        // already tracked has its wrapper replaced.
        override fun onInserted(position: Int, count: Int) {
            val inserted = mutableListOf<ForegroundObject>()
            (position until position + count).forEach { index ->
                val editorObject = sortedCurrentList[index]
                val item = ForegroundObject(resources, editorObject).also {
                    itemsById[editorObject.id] = it
                }
                inserted.add(item)
            }
            refreshItems()
            listener.onItemsInserted(inserted)
        }

        // This only unmaps wrappers, and the listener gets a bare cleared signal. An index past
        // the end of previousList throws.
        override fun onRemoved(position: Int, count: Int) {
            (position until position + count).forEach { index ->
                val editorObject = previousList[index]
                itemsById.remove(editorObject.id)
            }
            refreshItems()
            listener.onItemsCleared()
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            val changed = mutableListOf<ForegroundObject>()
            (position until position + count).forEach { index ->
                val editorObject = previousList[index]
                val foregroundObject = itemsById[editorObject.id]
                if (foregroundObject == null) return@forEach
                // The lookup matches by id first. If the id is gone, it falls back to the sorted
                // entry at the same index.
                val newEditorObject = sortedCurrentList.firstOrNull { it.id == editorObject.id }
                    ?: sortedCurrentList[index]
                foregroundObject.editorObject = newEditorObject
                changed.add(foregroundObject)
            }
            // Wrappers outside the range are also pointed at their current models, but they are
            // not reported.
            sortedCurrentList.forEach { editorObject ->
                itemsById[editorObject.id]?.editorObject = editorObject
            }
            refreshItems()
            listener.onItemsChanged(changed)
        }
    }

    private class ItemCallback : DiffUtil.ItemCallback<ForegroundEditorObject>() {

        override fun areItemsTheSame(
            oldItem: ForegroundEditorObject, newItem: ForegroundEditorObject
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ForegroundEditorObject, newItem: ForegroundEditorObject
        ) = oldItem == newItem
    }

    /**
     * Refills items in place, so anyone holding the list sees the new order.
     */
    private fun refreshItems() {
        val sorted = itemsById.values.sortedWith(ZOrderComparator.zOrder)
        items.clear()
        items.addAll(sorted)
    }
}
