/*
 * Keeps a swipe-to-refresh layout from taking gestures that turn sideways. Each down resets the
 * start x and the flag. Once a move strays sideways by more than the system touch slop, the flag
 * is set and each later move in that gesture is left to the children.
 */
package com.talreza.android.base.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class VerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var touchStartX = 0f

    private var horizontalSwipeDetected = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                horizontalSwipeDetected = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Horizontal drags past the touch slop are left to the children.
                val deltaX = Math.abs(ev.x - touchStartX)
                if (horizontalSwipeDetected || deltaX > touchSlop) {
                    // The flag keeps the gesture with the children even if the finger returns
                    // within the slop.
                    horizontalSwipeDetected = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
