// Stand-in for the drag-drop-swipe recycler view library (not served here): a RecyclerView whose
// DragDropSwipeAdapter rows can be reordered by dragging and removed by swiping (ItemTouchHelper),
// reporting both to the listeners the app sets.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * This stub offers only vertical lists with vertical dragging and left/right swipes, while the
     * library's ListOrientation also has horizontal, grid and unconstrained-dragging orientations.
     */
    enum class ListOrientation(val dragFlags: Int, val swipeFlags: Int) {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        );

        enum class DirectionFlag(val flag: Int) { LEFT(ItemTouchHelper.LEFT), RIGHT(ItemTouchHelper.RIGHT) }
    }

    var orientation: ListOrientation = ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING

    var swipeListener: OnItemSwipeListener<*>? = null
    var dragListener: OnItemDragListener<*>? = null

    private var disabledSwipeFlags = 0
    private var dragStart = NO_POSITION

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val adapter = dragDropAdapter ?: return 0
            val position = viewHolder.bindingAdapterPosition
            if (position == NO_POSITION) return 0
            val drag = if (adapter.dragAllowed(viewHolder, position)) orientation.dragFlags else 0
            val swipe = if (adapter.swipeAllowed(viewHolder, position)) orientation.swipeFlags and disabledSwipeFlags.inv() else 0
            return makeMovementFlags(drag, swipe)
        }

        override fun isLongPressDragEnabled() = true

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val adapter = dragDropAdapter ?: return false
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == NO_POSITION || to == NO_POSITION || !adapter.dropAllowedOn(target, to)) return false
            if (dragStart == NO_POSITION) dragStart = from
            adapter.move(from, to)
            notifyDragged(from, to, adapter.items[to])
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val adapter = dragDropAdapter ?: return
            val end = viewHolder.bindingAdapterPosition
            if (dragStart != NO_POSITION && end != NO_POSITION) notifyDropped(dragStart, end, adapter.items[end])
            dragStart = NO_POSITION
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            val adapter = dragDropAdapter ?: return
            val position = viewHolder.bindingAdapterPosition
            if (position == NO_POSITION) return
            val swipeDirection = if (direction == ItemTouchHelper.LEFT) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT
            } else {
                OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT
            }
            if (notifySwiped(position, swipeDirection, adapter.items[position])) {
                adapter.notifyItemChanged(position)
            } else {
                adapter.remove(position)
            }
        }
    })

    init {
        layoutManager = LinearLayoutManager(context)
        touchHelper.attachToRecyclerView(this)
    }

    private val dragDropAdapter get() = adapter as? DragDropSwipeAdapter<*, *>

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        (adapter as? DragDropSwipeAdapter<*, *>)?.touchHelper = touchHelper
    }

    /** Stops rows from being swiped towards [direction]. */
    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        disabledSwipeFlags = disabledSwipeFlags or direction.flag
    }

    @Suppress("UNCHECKED_CAST")
    private fun notifyDragged(from: Int, to: Int, item: Any?) =
        (dragListener as OnItemDragListener<Any?>?)?.onItemDragged(from, to, item)

    @Suppress("UNCHECKED_CAST")
    private fun notifyDropped(from: Int, to: Int, item: Any?) =
        (dragListener as OnItemDragListener<Any?>?)?.onItemDropped(from, to, item)

    @Suppress("UNCHECKED_CAST")
    private fun notifySwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: Any?) =
        (swipeListener as OnItemSwipeListener<Any?>?)?.onItemSwiped(position, direction, item) ?: false
}
