package app.news

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of the feed on large screens: the start card fills the first row, every other item takes
 * one column.
 */
class NewsSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (position == 0) spanCount else 1
}
