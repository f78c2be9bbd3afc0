package preference.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R

/**
 * Custom [RecyclerView.ItemDecoration] that draws dividers below plain items and adds
 * top padding to section headers.
 */
internal class PreferenceDividerDecoration(context: Context, val shouldSkipDivider: () -> Boolean) :
    RecyclerView.ItemDecoration() {

    val topOffset: Int
    val divider: Drawable
    val dividerHeight: Int

    init {
        // Resolve the 'dividerHorizontal' attribute from the current theme.
        val attrValue = TypedValue()
        context.theme.resolveAttribute(R.attr.dividerHorizontal, attrValue, true)
        // Fails at construction if the theme lacks the attribute, rather than drawing nothing
        // later.
        divider = ContextCompat.getDrawable(context, attrValue.resourceId)
            ?: throw Resources.NotFoundException("Failed to resolve attr 'dividerHorizontal' from theme!")

        // Top padding given to section headers in getItemOffsets
        topOffset = context.resources.getDimensionPixelSize(
            com.talreza.android.R.dimen.ua_preference_center_unlabeled_section_item_top_padding
        )

        dividerHeight = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldSkipDivider()) {
            return // Early out, we're not drawing any dividers for this list.
        }

        val width = parent.width
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(child, parent)) {
                // child.y includes translation, so the divider follows an item while it animates.
                val dTop = (child.y + child.height).toInt()
                divider.setBounds(0, dTop, width, dTop + dividerHeight)
                divider.draw(canvas)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (shouldSkipDivider()) {
            return // Early out, we're not drawing any dividers for this list.
        }

        if (shouldDrawDivider(view, parent)) {
            // Reserves space below the item so the divider drawn in onDraw does not overlap the
            // next item.
            outRect.bottom = dividerHeight
            return
        }

        // A section header gets top padding unless the item above it is a section footer.
        val isCurrentHeader = parent.getChildViewHolder(view) is PreferenceItem.SectionHeaderItem.ViewHolder
        // This is the index among attached children, not the adapter position; index 0 never gets
        // top padding.
        val indexOfChild = parent.indexOfChild(view)
        val previousItemIsHeaderOrFooter =
            if (indexOfChild < parent.childCount && indexOfChild > 0) {
                val prevItemView = parent.getChildViewHolder(
                    parent.getChildAt(
                        indexOfChild - 1
                    )
                )
                // Padding is added only when the current view is a header and the attached view
                // before it is not a footer.
                isCurrentHeader && prevItemView !is PreferenceItem.SectionFooterItem.ViewHolder
            } else {
                false
            }

        if (previousItemIsHeaderOrFooter) {
            outRect.top = topOffset
        }
    }

    /**
     * Helper method to determine if the given [View] should have a divider drawn below it.
     */
    private fun shouldDrawDivider(view: View, parent: RecyclerView): Boolean {
        val viewHolder = parent.getChildViewHolder(view)

        val isPlainItem = viewHolder !is PreferenceItem.SectionHeaderItem.ViewHolder &&
                viewHolder !is PreferenceItem.SectionFooterItem.ViewHolder

        val indexOfChild = parent.indexOfChild(view)
        // The last attached child never gets a divider, because there is no next view to inspect.
        if (indexOfChild < parent.childCount - 1) {
            val nextViewHolder =
                parent.getChildViewHolder(parent.getChildAt(indexOfChild + 1))

            val nextItemIsHeaderOrFooter =
                nextViewHolder is PreferenceItem.SectionHeaderItem.ViewHolder ||
                        nextViewHolder is PreferenceItem.SectionFooterItem.ViewHolder

            val nextItemIsSpacer = nextViewHolder is PreferenceItem.SpacerItem.SpacerItemMarker

            // && binds tighter than ||, so a spacer next gives a divider even below a header or
            // footer.
            return isPlainItem && nextItemIsHeaderOrFooter || nextItemIsSpacer
        }

        return false
    }
}
