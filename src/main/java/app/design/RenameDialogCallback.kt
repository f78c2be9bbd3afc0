/*
 * Renames a design when the dialog reports a name. A non-blank name is saved locally as an
 * unsynced copy, passed to the sync repository's findDesign, and then an analytics event is
 * tracked. All of this runs inside the view model's runWithLoading wrapper.
 */
package app.design

import androidx.lifecycle.viewModelScope
import app.analytics.event.CanvasEvent
import app.editor.util.Analytics
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.ui.DesignViewModel
import kotlinx.coroutines.launch

class RenameDialogCallback(
    private val viewModel: DesignViewModel,
    private val design: Design
) : ((String) -> Unit) {

    override fun invoke(newName: String) {
        // Blank or whitespace-only input, such as "  ", returns without launching anything.
        if (!newName.isBlank()) {
            // Launched in viewModelScope, so the work is cancelled if the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.runWithLoading {
                    // All other fields are kept; it stays unsynced until the remote save below, or
                    // the sync service, stores it.
                    val updatedDesign = design.copy(
                        name = newName,
                        updatedAt = Analytics.now(),
                        synced = false,
                    )

                    viewModel.designRepository.saveDesign(updatedDesign)
                    viewModel.designSyncRepository.findDesign(updatedDesign)
                    viewModel.metric.trackEvent(
                        CanvasEvent.Launched(
                            CanvasEvent.CanvasAction.PhotoAction(null)
                        )
                    )
                }
            }
        }
    }
}
