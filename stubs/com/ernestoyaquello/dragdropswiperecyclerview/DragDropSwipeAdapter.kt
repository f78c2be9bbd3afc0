// Stand-in for the drag-drop-swipe recycler view library (not served here): an adapter over a list
// of items that says which rows may be dragged, dropped over or swiped; DragDropSwipeRecyclerView
// does the moving and swiping with an ItemTouchHelper.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.util.DragDropSwipeDiffCallback

abstract class DragDropSwipeAdapter<T, VH : DragDropSwipeAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** The rows shown; whoever replaces the list also tells the adapter what changed. */
    var items: MutableList<T> = mutableListOf()

    /** Set by DragDropSwipeRecyclerView when the adapter is attached; starts drags from a handle. */
    internal var touchHelper: ItemTouchHelper? = null

    protected abstract fun getViewHolder(itemView: View): VH

    protected abstract fun onBindViewHolder(item: T, viewHolder: VH, position: Int)

    protected open fun canBeDragged(item: T, viewHolder: VH, position: Int) = true

    protected open fun canBeDroppedOver(item: T, viewHolder: VH, position: Int) = true

    protected open fun canBeSwiped(item: T, viewHolder: VH, position: Int) = true

    /** The view that starts a drag when touched; null means the row can only be dragged by a long press. */
    protected open fun getViewToTouchToStartDraggingItem(item: T, viewHolder: VH, position: Int): View? = null

    protected abstract fun createDiffUtil(oldList: List<T>, newList: List<T>): DragDropSwipeDiffCallback<T>

    override fun getItemCount() = items.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        onBindViewHolder(item, holder, position)
        getViewToTouchToStartDraggingItem(item, holder, position)?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun dragAllowed(holder: RecyclerView.ViewHolder, position: Int) =
        canBeDragged(items[position], holder as VH, position)

    @Suppress("UNCHECKED_CAST")
    internal fun dropAllowedOn(holder: RecyclerView.ViewHolder, position: Int) =
        canBeDroppedOver(items[position], holder as VH, position)

    @Suppress("UNCHECKED_CAST")
    internal fun swipeAllowed(holder: RecyclerView.ViewHolder, position: Int) =
        canBeSwiped(items[position], holder as VH, position)

    internal fun move(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    internal fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
