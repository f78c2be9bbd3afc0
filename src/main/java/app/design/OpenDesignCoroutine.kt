/*
 * Asks the repository to create the given design inside runWithLoading. On success it publishes
 * the result to the view model's design LiveData, and otherwise it shows an open-error alert.
 */
package app.design

import app.dialog2.DialogConfig.AlertConfig
import app.editor.util.asMutableLiveData
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import com.talreza.android.R
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.ui.DesignViewModel

suspend fun DesignViewModel.openDesign(design: Design) = runWithLoading {
    val result = designRepository.createDesign(design)

    if (result.hasValue()) this.design.asMutableLiveData().value = result.getSuccessOrNull()
    else showDialog(AlertConfig(messageStringRes = R.string.design_open_error))
}
