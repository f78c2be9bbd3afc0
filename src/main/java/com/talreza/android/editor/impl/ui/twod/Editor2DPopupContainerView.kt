/*
 * A placeholder view that reads a popup layout resource from its XML attributes and, once attached
 * to a window, inflates that layout into a PopupWindow holding up and down buttons plus a root
 * layout. Clicks and long clicks on those parts go to PopupContainerClickListener and
 * PopupContainerLongClickListener objects, which receive this view and an integer code. Showing
 * and hiding go through posted PopupContainerRunnable objects. The binding and popup stay null
 * until onAttachedToWindow, so setEnabledUp and setEnabledDown do nothing before then.
 */
package com.talreza.android.editor.impl.ui.twod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.talreza.android.R
import editor.binding.ArrangeLayersBinding
import app.editor.ui.DismissListener
import app.editor.ui.OnButtonDownClickedListener
import app.editor.ui.OnButtonDownLongClickedListener
import app.editor.ui.OnButtonUpClickedListener
import app.editor.ui.OnButtonUpLongClickedListener
import app.editor.ui.PopupContainerClickListener
import app.editor.ui.PopupContainerLongClickListener
import app.editor.ui.PopupContainerRunnable
import editor.binding.Editor2DBindingImpl

internal class Editor2DPopupContainerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
  View(context, attrs, defStyle) {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  val layoutResId: Int

  var binding: ArrangeLayersBinding? = null
  @JvmField var popupWindow: PopupWindow? = null

  @JvmField var dismissListener: DismissListener? = null
  @JvmField var buttonUpClickedListener: OnButtonUpClickedListener? = null
  @JvmField var buttonDownClickedListener: OnButtonDownClickedListener? = null
  @JvmField var buttonUpLongClickedListener: OnButtonUpLongClickedListener? = null
  @JvmField var buttonDownLongClickedListener: OnButtonDownLongClickedListener? = null

  init {
    // -1 marks the attribute as missing; index 0 is the first attribute of the
    // Editor2DPopupContainerView styleable.
    var layoutResId = -1
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Editor2DPopupContainerView)
      layoutResId = typedArray.getResourceId(0, layoutResId)
      // The TypedArray is recycled right after the single read, so it must not be used past this
      // line.
      typedArray.recycle()
    }
    this.layoutResId = layoutResId
    // Construction throws when attrs is null or the layout attribute is absent, so this view can
    // only be created from XML that sets it.
    require(!(layoutResId == -1)) { "Popup layout must be defined" }
  }

  /**
   * Shows or hides the popup window.
   */
  fun setPopupVisibility(show: Boolean) {
    // Posting runs the runnable later on this view's message queue; code 1 is passed when showing
    // and 0 when hiding.
    if (show) {
      post(PopupContainerRunnable(this, 1))
    } else {
      post(PopupContainerRunnable(this, 0))
    }
  }

  fun setEnabledDown(enabled: Boolean) {
    binding?.arrangeLayersDownButton?.isEnabled = enabled
  }

  fun setEnabledUp(enabled: Boolean) {
    binding?.arrangeLayersUpButton?.isEnabled = enabled
  }

  fun setOnButtonDownClicked(clickedListener: OnButtonDownClickedListener?) {
    this.buttonDownClickedListener = clickedListener
  }

  fun setOnButtonDownLongClicked(clickedListener: OnButtonDownLongClickedListener?) {
    this.buttonDownLongClickedListener = clickedListener
  }

  fun setOnButtonUpClicked(clickedListener: OnButtonUpClickedListener?) {
    this.buttonUpClickedListener = clickedListener
  }

  fun setOnButtonUpLongClicked(clickedListener: OnButtonUpLongClickedListener?) {
    this.buttonUpLongClickedListener = clickedListener
  }

  fun setOnDismissed(dismissListener: DismissListener?) {
    this.dismissListener = dismissListener
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val layout = FrameLayout(context)
    // Inflation attaches to the FrameLayout, which becomes the popup content; each attach builds a
    // new binding and popup, replacing the old ones.
    binding = DataBindingUtil.inflate<ArrangeLayersBinding>(LayoutInflater.from(context), layoutResId, layout, true)
    popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
      elevation = 5.0f
      isOutsideTouchable = true
    }

    // Codes used by both listener kinds: 0 is the up button, 1 the down button, and 2 (click only)
    // the root layout.
    binding?.arrangeLayersUpButton?.setOnClickListener(
      PopupContainerClickListener(this, 0)
    )
    binding?.arrangeLayersDownButton?.setOnClickListener(
      PopupContainerClickListener(this, 1)
    )

    binding?.arrangeLayersUpButton?.setOnLongClickListener(
      PopupContainerLongClickListener(this, 0)
    )
    binding?.arrangeLayersDownButton?.setOnLongClickListener(
      PopupContainerLongClickListener(this, 1)
    )

    binding?.rootLayout?.setOnClickListener(
      PopupContainerClickListener(this, 2)
    )

    // hideMenu runs only if the dismiss listener's binding is an Editor2DBindingImpl with a
    // non-null viewModel; otherwise dismissal does nothing more.
    popupWindow?.setOnDismissListener {
      ((dismissListener?.binding as? Editor2DBindingImpl)?.viewModel)?.hideMenu()
    }
  }

  override fun onDetachedFromWindow() {
    // Dismissing before super keeps the popup from staying on screen after this view leaves its
    // window.
    popupWindow?.dismiss()
    super.onDetachedFromWindow()
  }

  companion object {
    const val ZERO = 0
  }
}
