/*
 * Read-only selection row that shows a label and a chosen value, and falls back to a hint when the
 * value is blank. Setting value updates the text, the text colour and the tint of the value view's
 * compound drawables together. The init block applies the blank state once the binding exists.
 */
package com.talreza.android.my_products.impl.ui.create.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.talreza.android.R
import app.ui.binding.ComponentSelectionBinding

class InputSelection @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding: ComponentSelectionBinding =
    DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.component_input_selection,
      this,
      true
    )

  var label: CharSequence
    get() = binding.componentSelectionLabel.text
    set(value) {
      binding.componentSelectionLabel.text = value
    }

  /**
   * The getter returns what is shown, so after value = "" it yields the hint string, not an empty
   * one.
   */
  var value: CharSequence
    get() = binding.componentSelectionValue.text
    set(value) {
      // A blank value shows the selection hint instead
      binding.componentSelectionValue.text =
        if (value.isBlank()) context.getString(R.string.my_products_create_plant_select) else value
      // Decided from the argument, not the shown text: "  " counts as no value and gets logan,
      // while "Rose" gets black.
      val hasValue = !value.isBlank()
      binding.componentSelectionValue.setTextColor(
        ContextCompat.getColor(context, if (hasValue) R.color.black else R.color.logan)
      )
      TextViewCompat.setCompoundDrawableTintList(
        binding.componentSelectionValue,
        ColorStateList.valueOf(
          ContextCompat.getColor(
            context,
            if (hasValue) R.color.black else R.color.logan
          )
        )
      )
    }

  /**
   * Runs after binding and value are initialised, so a new view starts with the hint and grey
   * styling.
   */
  init {
    value = ""
  }
}
