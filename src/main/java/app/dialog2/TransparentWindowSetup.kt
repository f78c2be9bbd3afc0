/*
 * Makes a dialog's window undimmed, sized to its content and see-through; it acts on the dialog
 * given to the constructor, not the one passed to invoke.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import app.dialog.AppDialog

class TransparentWindowSetup(private val dialog: AppDialog) : (AppDialog) -> Unit {
    override fun invoke(appDialog: AppDialog) {
        dialog.window?.let { window ->
            window.setDimAmount(0f) // no dim behind
            // Sizes the window to its content in both directions.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // see-through
        }
    }
}
