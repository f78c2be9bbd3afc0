/*
 * When the progress config holds a back-pressed callback, wraps it in a key listener on the
 * fragment's platform dialog; with no callback or no dialog yet, nothing is installed.
 */
package app.dialog2

import app.dialog.AppDialog
import com.talreza.android.base.dialog.DefaultDialogFragment

class BackPressedKeyListener(
    private val config: DialogConfig.ProgressConfig,
    private val fragment: DefaultDialogFragment
) : (AppDialog) -> Unit {
    override fun invoke(dialog: AppDialog) {
        config.backPressedCallback?.let { callback ->
            fragment.dialog?.setOnKeyListener(BackPressKeyListener(callback, 0))
        }
    }
}
