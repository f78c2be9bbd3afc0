/*
 * A zero-size host view that owns a PopupWindow showing up and down buttons from a layout chosen
 * by an XML attribute. Construction fails unless that layout is given. Each attach to a window
 * inflates the layout into a fresh FrameLayout, replaces any earlier popup and wires the button
 * listeners. Listener setters only store callbacks in fields, and visibility changes are posted to
 * the view's message queue.
 */
package com.talreza.android.editor.ui.twod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.talreza.android.R
import com.talreza.android.editor.databinding.EditorToolbarLeftArrangeLayersUpDownContainerBinding
import helpers.PopupClickListener
import helpers.PopupDismissListener
import helpers.PopupDownListener
import helpers.PopupDownLongListener
import helpers.PopupLongClickListener
import helpers.PopupRunnable
import helpers.PopupUpListener
import helpers.PopupUpLongListener

class Editor2DPopupContainerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    var popupWindow: PopupWindow? = null
    var binding: EditorToolbarLeftArrangeLayersUpDownContainerBinding? = null

    /**
     * Reads index 0 of the Editor2DPopupContainerView styleable. A missing attribute set or
     * attribute yields -1, and require then throws IllegalArgumentException during construction.
     * The TypedArray is recycled before the value is returned.
     */
    val layoutId = (attrs?.let {
        val array = context.obtainStyledAttributes(it, R.styleable.Editor2DPopupContainerView)
        val resourceId = array.getResourceId(0, -1)
        array.recycle()
        resourceId
    } ?: -1).also { require(it != -1) { "Popup layout must be defined" } }

    var dismissListener: PopupDismissListener? = null

    var buttonUpClickListener: PopupUpListener? = null
    var buttonDownClickListener: PopupDownListener? = null

    var buttonUpLongClickListener: PopupUpLongListener? = null
    var buttonDownLongClickListener: PopupDownLongListener? = null

    /**
     * The two-argument constructor is the one used for XML inflation. It passes 0 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val container = FrameLayout(context)

        // The FrameLayout becomes the popup's content. The cast throws if the layout's binding is
        // not of this type.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutId,
            container,
            true
        ) as EditorToolbarLeftArrangeLayersUpDownContainerBinding

        // create popup window
        popupWindow?.dismiss()
        // Each attach dismisses the earlier popup first, then creates a new window and binding, so
        // only the latest popup stays referenced.
        PopupWindow(
            container,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.elevation = 5f
            it.isOutsideTouchable = true
            popupWindow = it
        }

        // set button listeners
        binding?.buttonUp?.setOnClickListener(PopupClickListener(this, 0))
        binding?.buttonDown?.setOnClickListener(PopupClickListener(this, 1))
        binding?.buttonUp?.setOnLongClickListener(PopupLongClickListener(this, 0))
        binding?.buttonDown?.setOnLongClickListener(PopupLongClickListener(this, 1))
        binding?.layout?.setOnClickListener(PopupClickListener(this, 2))

        // set dismiss callback
        popupWindow?.setOnDismissListener { dismissListener?.onDismissed() }
    }

    /**
     * Before the first attach, binding is null and this call does nothing.
     */
    fun setEnabledDown(enabled: Boolean) {
        binding?.buttonDown?.isEnabled = enabled
    }

    fun setEnabledUp(enabled: Boolean) {
        binding?.buttonUp?.isEnabled = enabled
    }

    fun setOnButtonDownClicked(listener: PopupDownListener?) {
        buttonDownClickListener = listener
    }

    fun setOnButtonDownLongClicked(listener: PopupDownLongListener?) {
        buttonDownLongClickListener = listener
    }

    fun setOnButtonUpClicked(listener: PopupUpListener?) {
        buttonUpClickListener = listener
    }

    fun setOnButtonUpLongClicked(listener: PopupUpLongListener?) {
        buttonUpLongClickListener = listener
    }

    fun setOnDismissed(listener: PopupDismissListener?) {
        dismissListener = listener
    }

    /**
     * If the view is not attached yet, View.post holds the runnable until it is. That keeps the
     * show or hide from running before onAttachedToWindow has created the popup.
     */
    fun setPopupVisibility(visible: Boolean) {
        when (visible) {
            true -> post(PopupRunnable(this, 0))
            false -> post(PopupRunnable(this, 1))
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
