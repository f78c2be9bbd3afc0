/*
 * Acts as the callback for a design options list, where the chosen index decides which follow-up
 * dialog the view model shows. Index 0 opens a rename input that is prefilled with the current
 * name and handled by RenameDialogCallback. Index 1 opens a delete confirmation whose positive
 * button runs OnDeleteConfirmed.
 */
package app.design

import app.dialog2.DialogConfig.AlertConfig
import app.dialog2.DialogConfig.InputConfig
import com.talreza.android.R
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.ui.DesignViewModel

internal class DesignDialogHandler(
    private val viewModel: DesignViewModel,
    private val design: Design
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // There is no else branch, so any other index does nothing.
        when (index) {
            0 -> viewModel.showDialog(
                InputConfig(
                    titleStringRes = R.string.design_name,
                    inputCallback = RenameDialogCallback(viewModel, design),
                    prefillText = design.name,
                    positiveStringRes = R.string.design_submit,
                    negativeStringRes = R.string.design_cancel
                )
            )

            1 -> viewModel.showDialog(
                AlertConfig(
                    messageStringRes = R.string.design_delete_confirm,
                    positiveCallback = OnDeleteConfirmed(viewModel, design),
                    positiveStringRes = R.string.design_delete_ok,
                    negativeStringRes = R.string.design_delete_cancel
                )
            )
        }
    }
}
