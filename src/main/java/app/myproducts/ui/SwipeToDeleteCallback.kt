/*
 * Draws a background and a delete icon behind rows as they are swiped. The swiped position goes to
 * onDelete rather than the row being removed here. During swipe frames, a touch listener on the
 * RecyclerView records whether the last touch event was a CANCEL. convertToAbsoluteDirection
 * consumes that flag once. onMove refuses every drag.
 */
package app.myproducts.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talreza.android.R

class SwipeToDeleteCallback(context: Context, private val onDelete: (Int) -> Unit) :
  ItemTouchHelper.Callback() {

  /**
   * The CLEAR transfer mode makes drawing with this paint erase pixels instead of filling them.
   */
  private val backgroundPaint = Paint()
  private val backgroundDrawable = ColorDrawable()
  private val backgroundColor = Color.parseColor("#b80f0a")

  private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_close)
  /**
   * If the drawable cannot be loaded, the double-bang operator throws while the callback is being
   * constructed.
   */
  private val iconWidth = deleteIcon!!.intrinsicWidth
  private val iconHeight = deleteIcon!!.intrinsicHeight

  private var iconMargin = context.resources.getDimensionPixelSize(R.dimen._20sdp)
  /**
   * Set by the touch listener in onChildDraw and cleared in convertToAbsoluteDirection.
   */
  private var suppressSwipe = false

  init {
    backgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  override fun getMovementFlags(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder
  ): Int {
    // Swipe to the left only, no dragging
    return  1028
  }

  override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
    // A pending suppression cancels the swipe once
    if (suppressSwipe) {
      suppressSwipe = false
      // A direction of 0 leaves ItemTouchHelper no direction to swipe in.
      return 0
    }
    return super.convertToAbsoluteDirection(flags, layoutDirection)
  }

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ): Boolean {
    return false
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // The row is drawn back in place; the deletion is confirmed and done through onDelete.
    viewHolder.bindingAdapter?.notifyItemChanged(viewHolder.adapterPosition)
    // adapterPosition is read after notifyItemChanged, and that position is what reaches onDelete.
    onDelete(viewHolder.adapterPosition)
  }

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      // This runs on every swipe frame. Returning false lets RecyclerView still get the touch. A
      // CANCEL arms suppression, and any other action clears it.
      recyclerView.setOnTouchListener { _, event ->
        suppressSwipe = event.action == MotionEvent.ACTION_CANCEL
        false
      }
    }

    // This first call applies dX to the row before its translationX is read for the icon check
    // below.
    super.onChildDraw(
      c,
      recyclerView,
      viewHolder,
      dX,
      dY,
      actionState,
      isCurrentlyActive
    )
    val itemView: View = viewHolder.itemView
    val itemHeight: Int = itemView.height

    // Draw the background
    if (dX != 0f || isCurrentlyActive) {
      // The strip runs from the right edge plus dX to the right edge. dX is negative on a left
      // swipe: with right at 1080 and dX at -300, the strip spans 780 to 1080.
      backgroundDrawable.color = backgroundColor
      backgroundDrawable.setBounds(
        itemView.right + dX.toInt(),
        itemView.top,
        itemView.right,
        itemView.bottom
      )
      backgroundDrawable.draw(c)

      // Draw the delete icon, centered vertically with the same inset from the right edge
      val iconInset = (itemHeight - iconHeight) / 2
      // The icon is centred by an inset that equals the vertical gap. With an item height of 200
      // and an icon height of 48, the inset is 76 and iconLeft is right minus 124.
      val iconTop = itemView.top + iconInset
      val iconLeft = itemView.right - iconInset - iconWidth
      val iconRight = itemView.right - iconInset
      val iconBottom = iconTop + iconHeight
      // The icon is drawn only after the row has moved far enough to uncover it, which is 124
      // pixels in the example above.
      if (viewHolder.itemView.translationX <= -(iconInset + iconWidth)) {
        deleteIcon!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        deleteIcon.draw(c)
      }
    } else {
      // When the row is at rest and not active, the strip is erased with the CLEAR paint instead
      // of being painted.
      c.drawRect(
        itemView.right + dX,
        itemView.top.toFloat(),
        itemView.right.toFloat(),
        itemView.bottom.toFloat(),
        backgroundPaint
      )
    }
    super.onChildDraw(
      c,
      recyclerView,
      viewHolder,
      dX,
      dY,
      actionState,
      isCurrentlyActive
    )
  }
}
