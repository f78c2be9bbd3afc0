package app.style

import android.widget.TextView
import options.OptionsModel

class TextViewClickHandler(
    // Accepted for the caller's sake; not used by the handler.
    style: FontColorStyle,
    private val onClick: (OptionsModel.Option) -> Unit,
    private val payload: OptionsModel.Option
) : (TextView) -> Unit {

  /**
   * The tapped view is ignored, so every click reports the same payload option.
   */
  override fun invoke(textView: TextView) {
    onClick.invoke(payload)
  }
}
