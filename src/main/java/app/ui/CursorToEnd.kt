/*
 * Moves the cursor of the captured EditText to the end of the captured text; the dialog passed in
 * is ignored.
 */
package app.ui

import android.widget.EditText
import app.dialog.AppDialog
import kotlin.jvm.internal.Lambda

class CursorToEnd(
    private val editText: EditText,
    private val text: CharSequence
) : Lambda<Unit>(1), Function1<AppDialog, Unit> {
    override fun invoke(dialog: AppDialog) {
        editText.setSelection(text.length)
    }
}
