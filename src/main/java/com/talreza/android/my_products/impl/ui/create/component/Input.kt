/*
 * Form field view that inflates its layout into itself through data binding and maps its label and
 * edit text to two string properties; reads and writes go straight to the bound views, and no
 * other state is kept here.
 */
package com.talreza.android.my_products.impl.ui.create.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.talreza.android.R
import app.ui.binding.ComponentInputBinding

class Input @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding: ComponentInputBinding =
    DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.component_input,
      this,
      true
    )

  var label: CharSequence
    get() = binding.componentInputLabel.text
    set(value) {
      binding.componentInputLabel.text = value
    }

  /**
   * Reading gives a String snapshot of the current text; writing replaces all of it.
   */
  var text: String
    get() = binding.editText.text.toString()
    set(value) {
      binding.editText.apply {
        setText(value)
        // Keep the cursor at the end of the new text
        setSelection(value.length)
      }
    }
}
