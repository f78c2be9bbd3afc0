/*
 * Asks the fragment's dialog window to keep the soft keyboard visible; does nothing if the
 * fragment has no dialog or window yet, and ignores the AppDialog argument.
 */
package app.dialog2

import android.view.WindowManager
import app.dialog.AppDialog
import com.talreza.android.base.dialog.DefaultDialogFragment

class SoftInputModeAction(private val fragment: DefaultDialogFragment) : (AppDialog) -> Unit {
    override fun invoke (appDialog: AppDialog) {
        fragment.dialog?.window?.let { window ->
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }
}
