/*
 * Forwards a bottom-sheet selection to the config's callback with only the item index; the dialog
 * and item text are dropped.
 */
package app.dialog2

import app.dialog.AppDialog

class BottomSheetSelectionAction(
    private val config: DialogConfig.BottomSheetConfig
) : (AppDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: AppDialog, which: Int, text: CharSequence) {
        config.selectionCallback?.invoke(which)
    }
}
