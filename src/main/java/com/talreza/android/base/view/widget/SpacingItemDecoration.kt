/*
 * Adds gaps around RecyclerView items laid out spanCount to a row, or to a column when horizontal.
 * The first row gets an edge gap before it, each other row gets spacing after it and the last row
 * gets its own gap after it.
 */
package com.talreza.android.base.view.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val orientation: Orientation,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val lastEdgeSpacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        // This is the start index of the last row. With 10 items and 3 spans it is 9 - 9 % 3 = 9,
        // so only item 9 is in that row; with 9 items it is 8 - 8 % 3 = 6. spanCount must not be
        // zero.
        val lastRowPositionStart = itemCount - 1 - (itemCount - 1) % spanCount

        if (orientation == Orientation.VERTICAL) {
            // A single row is both first and last, so it gets the edge gap and the last-edge gap.
            if (position < spanCount) {
                outRect.top = edgeSpacing
            }
            if (position >= lastRowPositionStart) {
                outRect.bottom = lastEdgeSpacing
            } else {
                outRect.bottom = spacing
            }
        } else {
            if (position < spanCount) {
                outRect.left = edgeSpacing
            }
            if (position >= lastRowPositionStart) {
                outRect.right = lastEdgeSpacing
            } else {
                outRect.right = spacing
            }
        }
    }

    enum class Orientation {
        HORIZONTAL, VERTICAL
    }
}
