package app.util

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import app.dialog.AppDialog
import app.dialog.WhichButton
import app.support.AppIdHelper
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.google.android.gms.internal.measurement.ArrayValue
import java.io.File
import java.util.Objects
import options.DialogOptions
import options.OptionsBuilder
import runtime.ExecutionContext
import validation.ArgumentChecks
import values.ErrorValue
import values.FunctionValue
import values.NumberValue
import values.Value

// Loads the font for this dialog, given a theme attribute identifier referencing a font
// resource ID.
fun AppDialog.loadThemeFont(
    @AttrRes font: Int?,
    @AttrRes attribute: Int? = null
): Typeface? = when {
  font == null && attribute == null -> throw IllegalArgumentException(
          "font: You must specify a resource ID or literal value"
  )
  font != null -> ResourcesCompat.getFont(context, font)
  else -> {
    val styledAttrs = context.theme.obtainStyledAttributes(intArrayOf(attribute!!))
    try {
      val fontRef = styledAttrs.getResourceId(0, 0)
      // An ID of 0 means the attribute did not resolve to a resource, so no font is loaded.
      if (fontRef != 0) {
        try {
          ResourcesCompat.getFont(context, fontRef)
        } catch (e: Throwable) {
          // A font that fails to load yields null instead of propagating.
          e.printStackTrace()
          null
        }
      } else {
        null
      }
    } finally {
      // Recycled even when reading the attribute throws.
      styledAttrs.recycle()
    }
  }
}

/**
 * Gets a button from the dialog which can be interacted with.
 * @return The button at the specified index.
 */
fun AppDialog.getActionButton(which: WhichButton): DialogActionButton {
  return view.buttonsLayout?.actionButtons?.get(which.index)
          ?: throw IllegalStateException(
                  "The dialog does not have an attached buttons layout."
          )
}

/**
 * @return True if at least one button of the dialog is visible.
 */
fun AppDialog.hasVisibleButtons(): Boolean {
  // A missing buttons layout counts as having no visible buttons.
  return !(this.view.buttonsLayout
          ?.visibleButtons
          ?.isEmpty() ?: true)
}

internal fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context)
                .inflate(layoutRes, this, false)

fun buildMaterialDialog(
    optionsBuilder: OptionsBuilder.() -> Unit
): DialogOptions {
  val options = OptionsBuilder().apply {
    optionsBuilder()
  }
  val builder = options.builder

  with(builder) {
    theme = options.theme
    showCustom = false

    // An explicit title string wins over titleRes, which is then reset to -1.
    options.title
            ?.let { title ->
              val keepTitle = options.keepTitle
              this.title = title
              titleRes = -1
              setTitleRes = false
              this.keepTitle = keepTitle
            } ?: setTitleRes(
            options.titleRes,
            dirty = false,
            keep = options.keepTitle
    )
  }

  return builder.build()
}

/**
 * Width and height default to the measured size, so this is meant to be called after measuring.
 */
fun View.placeView(
    top: Int,
    left: Int = 0,
    width: Int = this.measuredWidth,
    height: Int = this.measuredHeight
) = layout(left, top, left + width, top + height)

fun AppDialog.setButtonEnabled(which: WhichButton, enabled: Boolean) {
  return getActionButton(which).setEnabled(enabled)
}

fun View.setVisibleOrInvisible(visible: Boolean) {
  // Visibility is assigned only when it changes. INVISIBLE keeps the view's layout space, unlike
  // GONE.
  if (visible && visibility != View.VISIBLE) {
    visibility = View.VISIBLE
  } else if (!visible && visibility != View.INVISIBLE) {
    visibility = View.INVISIBLE
  }
}


fun Uri.toFile(): File {
  if (!"file".equals(scheme)) {
    throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
  }
  val path = path ?: throw IllegalArgumentException("Uri path is null: $this")
  return File(path)
}

fun <T> objectsEqual(a: T, b: T): Boolean {
  // The identity check also makes two nulls equal.
  if (a === b) {
    return true
  }
  if (a == null) {
    return false
  }
  return a == b
}

/**
 * Calls the callback for every present element. Stops at the first result equal to [stopValue];
 * keeps results equal to [keepValue], or every result when [keepValue] is null.
 */
fun ArrayValue.filterArrayValues(
    context: ExecutionContext,
    callback: FunctionValue,
    stopValue: Boolean?,
    keepValue: Boolean?
): ArrayValue {
  val resultArray = ArrayValue()
  keys().forEach { index ->
    if (has(index)) {
      val resultValue = callback.call(
              context,
              listOf(
                      get(index),
                      NumberValue(index.toDouble()),
                      this
              )
      )
      val primitive = resultValue.primitive()
      when {
        // The stop check comes before the keep check, so a stopping result is never kept. Results
        // gathered so far are returned.
        primitive == stopValue -> return resultArray
        // Kept results stay at their original index, so the result may have gaps.
        keepValue == null || primitive == keepValue -> resultArray[index] = resultValue
      }
    }
  }
  return resultArray
}

/**
 * Returns the value paired with the first key equal to [key], or null if none matches.
 */
fun lookupMappedValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
  // Only pairs present in both arrays are searched, and surplus keys or values are ignored. A null
  // key matches the first null entry.
  val count = minOf(keys.size, values.size)
  for (index in 0 until count) {
        if (key == keys[index]) {
          return values[index]
        }
      }

  return null
}

/**
 * Reduces the array with the callback, from the first item to the last when [forward] is set,
 * otherwise from the last to the first. Without an initial value the first visited item is used.
 */
fun ArrayValue.reduceArray(
    context: ExecutionContext,
    arguments: List<Value>,
    forward: Boolean
): Value? {
  ArgumentChecks.checkMinArgs("reduce", 1, arguments)
  ArgumentChecks.checkMaxArgs("reduce", 2, arguments)
  val callbackValue = context.resolve(arguments[0])

  if (callbackValue !is FunctionValue) {
    throw IllegalArgumentException("Callback should be a method")
  }

  // Fetch the initial value if it is provided.
  var previousValue: Value? = null

  if (arguments.size == 2) {
    previousValue = context.resolve(arguments[1])
    if (previousValue is ErrorValue) {
      throw IllegalArgumentException("Failed to parse initial value")
    }
  } else if (length() == 0) {
    throw IllegalStateException("Empty array with no initial value error")
  }

  val listLength = length()
  val end = if (forward) listLength - 1 else 0
  var index = if (forward) 0 else listLength - 1
  val step = if (forward) 1 else -1

  // Without an initial value, the first visited item seeds the accumulator and the loop starts
  // after it. An empty array was rejected above.
  if (previousValue == null) {
    previousValue = get(index)
    index += step
  }

  // (end - index) * step stays non-negative until index passes end in the walk direction. For
  // example, walking backward over length 3 with no initial value gives end 0 and step -1, so
  // index 1 and 0 run and -1 stops.
  while ((end - index) * step >= 0) {
    // Absent indices are skipped, so the callback never sees them.
    if (has(index)) {
      previousValue = callbackValue.call(
              context,
              listOf(
                      previousValue,
                      get(index),
                      NumberValue(index.toDouble()),
                      this
              )
      )
      if (previousValue is ErrorValue) {
        throw IllegalStateException("Reduce operation failed")
      }
    }

    index += step
  }

  return previousValue
}

fun getGoogleAppId(context: Context, name: String?, appId: String?): String? {
  Objects.requireNonNull(context, "null reference")
  return AppIdHelper.readResource(
          "google_app_id",
          context.resources,
          if (TextUtils.isEmpty(appId)) AppIdHelper.defaultAppId(context) else appId
  )
}
