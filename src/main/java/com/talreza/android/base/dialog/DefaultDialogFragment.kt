/*
 * Builds and shows a MaterialDialog whose kind and content come from the DialogConfig currently
 * held by the DialogStore. The store is resolved lazily on the first read of config. Each config
 * type picks a branch that builds either a modal dialog or a wrap-content bottom sheet, attaches
 * action objects that receive the config or this fragment, and shows the dialog before returning
 * it. When the fragment is dismissed, only an alert config has its dismiss callback run.
 */
package com.talreza.android.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
import com.talreza.android.R
import com.afollestad.materialdialogs.callbacks.onDismiss as addDismissListener
import com.afollestad.materialdialogs.callbacks.onShow as addShowListener
import com.afollestad.materialdialogs.list.listItemsSingleChoice as setListItems
import app.dialog2.AlertNegativeAction
import app.dialog2.AlertPositiveAction
import app.dialog2.BackPressedKeyListener
import app.dialog2.BottomSheetSelectionAction
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import app.dialog2.InputTextAction
import app.dialog2.SoftInputModeAction
import app.dialog2.TransparentWindowSetup
import app.dialog2.ViewModelResolver
import util.anyNotNull

/**
 * Displays a [MaterialDialog] based on the [DialogConfig] of the [DialogStore].
 */
class DefaultDialogFragment : DialogFragment() {

    /**
     * Created on first access, so the store is not looked up until config is read in
     * onCreateDialog or onDismiss.
     */
    private val viewModel: DialogStore by lazy(ViewModelResolver(this))

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The config is read once here and smart-cast in each branch. A null store value fails
        // fast in the config getter with an IllegalStateException.
        val dialog = when (val config = this.config) {
            is DialogConfig.AlertConfig -> MaterialDialog(requireContext(), ModalDialog).apply {
                with(config) {
                    if (anyNotNull(titleStringRes, title)) title(titleStringRes, title)
                    if (anyNotNull(messageStringRes, message)) message(messageStringRes, message)
                    // The callback is checked together with the two label values, so a config that
                    // has only a positive callback still reaches positiveButton, with both label
                    // arguments null.
                    if (anyNotNull(positiveStringRes, positiveText, positiveCallback)) {
                        positiveButton(
                            positiveStringRes,
                            positiveText,
                            AlertPositiveAction(config)
                        )
                    }
                    if (anyNotNull(negativeStringRes, negativeText, negativeCallback)) {
                        negativeButton(
                            negativeStringRes,
                            negativeText,
                            AlertNegativeAction(config)
                        )
                    }
                    show()
                }
            }

            is DialogConfig.BottomSheetConfig -> MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                with(config) {
                    if (anyNotNull(titleStringRes, title)) title(titleStringRes, title)
                    if (anyNotNull(messageStringRes, message)) message(messageStringRes, message)
                    // The list is set up when either item source or the selection callback is
                    // present. Selections go through BottomSheetSelectionAction, which receives
                    // the whole config.
                    if (anyNotNull(itemsArrayRes, items, selectionCallback)) {
                        setListItems(
                            res = itemsArrayRes,
                            items = items,
                            selection = BottomSheetSelectionAction(config)
                        )
                    }
                    show()
                }
            }

            is DialogConfig.ProgressConfig -> MaterialDialog(requireContext(), ModalDialog).apply {
                customView(R.layout.view_progress)
                // Together with the next line, this stops the progress dialog from being closed by
                // back press or by tapping outside. Its custom view is drawn over a transparent
                // background.
                cancelable(false)
                cancelOnTouchOutside(false)
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                addShowListener(TransparentWindowSetup(this))
                addDismissListener(BackPressedKeyListener(config, this@DefaultDialogFragment))
                show()
            }

            is DialogConfig.InputConfig -> MaterialDialog(requireContext(), ModalDialog).apply {
                with(config) {
                    if (anyNotNull(titleStringRes, title)) title(titleStringRes, title)
                    if (anyNotNull(positiveStringRes, positiveText)) {
                        positiveButton(positiveStringRes, positiveText)
                    }
                    if (anyNotNull(negativeStringRes, negativeText)) {
                        negativeButton(negativeStringRes, negativeText)
                    }
                }
                // Unlike the alert branch, the buttons here take no callback. The entered text is
                // delivered only through InputTextAction, which is attached after show().
                addDismissListener(SoftInputModeAction(this@DefaultDialogFragment))
                show()
                input(prefill = config.prefillText, callback = InputTextAction(config))
            }
        }

        return dialog
    }

    /**
     * super runs first, so the fragment's own dismissal completes before the alert's
     * dismissCallback runs. Other config types get nothing here. Because config is read again, a
     * store value that is null by now throws instead of skipping the callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (config as? DialogConfig.AlertConfig)?.dismissCallback?.invoke()
    }

    /**
     * Reads the store's current value on every access instead of caching it, so onCreateDialog and
     * onDismiss can see different configs if the store changes in between.
     */
    internal val config: DialogConfig
        get() = checkNotNull(viewModel.dialogConfig.value) { "Trying to create a dialog with null config" }

}
