/*
 * Returns a step that styles the receiver dialog's window, not the argument's: no background dim,
 * wrap-content size and a transparent background. Nothing happens if the window is null.
 */
package app.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import app.dialog.AppDialog

inline fun AppDialog.initWindowLambda(): (AppDialog) -> Unit = object : (AppDialog) -> Unit {
    override fun invoke(p: AppDialog) {
        this@initWindowLambda.window?.apply {
            setDimAmount(0f)
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
