/*
 * Holds an accent color and a secondary text color taken from a styled attribute array, with theme
 * colors supplied as the fallbacks.
 */
package app.style

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import com.appsflyer.R
import design.DesignService
import dialog.getColorOrDefault
import theme.resolveThemeColor

class FontColorStyle(
  private val context: Context,
  attrs: TypedArray,
  val normalFont: Typeface,
  private val styleProvider: DesignService
) {
  val accentColor = getColorOrDefault(attrs, 5) {
    context.resolveThemeColor(R.attr.colorAccent)
  }

  val secondaryTextColor = getColorOrDefault(attrs, 1) {
    val textColor = context.resolveThemeColor(android.R.attr.textColorSecondary)
    // The fallback keeps the theme color's RGB and replaces its alpha with (0.3 * 255).toInt() =
    // 76. For example, 0xFF888888 becomes 0x4C888888.
    Color.argb((TEXT_OPACITY * 255).toInt(), Color.red(textColor), Color.green(textColor), Color.blue(textColor))
  }

  private companion object {
    private const val TEXT_OPACITY = 0.3f
  }
}
