// Stand-in for the drag-drop-swipe recycler view library (not served here): the drag listener the
// app's layer list sets on DragDropSwipeRecyclerView.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemDragListener<T> {
    /** Called on every step of a drag, with the row's position before and after the step. */
    fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)

    /** Called when a dragged row is let go, with its position before the drag and where it ended. */
    fun onItemDropped(initialPosition: Int, finalPosition: Int, item: T)
}
