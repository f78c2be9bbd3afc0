/*
 * Makes a RecyclerView take a drag only along an axis its layout manager can scroll, so a drag
 * along the other axis goes to the parent. A scroll listener tracks whether the list is moving.
 * onInterceptTouchEvent records the down position, measures each move from that point and declines
 * the gesture when the dominant axis cannot scroll.
 */
package com.talreza.android.base.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
): RecyclerView(context, attrs, defStyle) {
    private var lastTouchX: Float = 0f

    private var lastTouchY: Float = 0f

    private var isScrolling: Boolean = false

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than idle, whether dragging or settling, counts as scrolling.
                isScrolling = newState != SCROLL_STATE_IDLE
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val lm = layoutManager
        if (lm == null) {
            return super.onInterceptTouchEvent(e)
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
                lastTouchY = e.y
                // A touch during scrolling is passed on as an up event.
                if (isScrolling) {
                    // A copy is changed and not the incoming event, which the rest of dispatch
                    // still uses, and the copy is recycled after use.
                    val newEvent = MotionEvent.obtain(e)
                    newEvent.action = MotionEvent.ACTION_UP
                    return super.onInterceptTouchEvent(newEvent).also { newEvent.recycle() }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = e.x - lastTouchX
                val dY = e.y - lastTouchY

                // Intercept only if the list can scroll along the dominant drag axis.
                if (!(if (Math.abs(dY) > Math.abs(dX)) lm.canScrollVertically() else lm.canScrollHorizontally())) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
