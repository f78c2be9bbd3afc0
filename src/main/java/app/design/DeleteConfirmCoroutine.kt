/*
 * Soft-deletes a design inside runWithLoading. It saves a copy with a new timestamp, tells the
 * user, logs a dismissal event, and then passes the saved copy to designSyncRepository.findDesign.
 */
package app.design

import app.dialog2.DialogConfig.AlertConfig
import app.editor.util.Analytics
import com.talreza.android.R
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.ui.DesignViewModel
import app.analytics.event.CanvasEvent

suspend fun DesignViewModel.deleteConfirm(design: Design) = runWithLoading {
    // Marked as deleted and unsynced so the sync step can remove it remotely
    val pendingDesign = design.copy(
        updatedAt = Analytics.currentDate(),
        synced = false,
        deleted = true
    )
    // The copy is saved locally first, so the deleted flag is already stored if any later step
    // throws.
    designRepository.saveDesign(pendingDesign)
    showDialog(AlertConfig(messageStringRes = R.string.design_delete_success))
    metric.trackEvent(CanvasEvent.Dismissed(CanvasEvent.CanvasAction.PhotoAction(null)))

    designSyncRepository.findDesign(pendingDesign)
}
