// Stand-in for the drag-drop-swipe recycler view library (not served here): the swipe listener the
// app's layer list sets on DragDropSwipeRecyclerView.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemSwipeListener<T> {
    enum class SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT }

    /**
     * Called once a row is swiped off. Returning false lets the adapter drop the row; true keeps it
     * (the row is drawn back in place).
     */
    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
