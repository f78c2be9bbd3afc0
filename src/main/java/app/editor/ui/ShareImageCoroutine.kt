/*
 * Exports the editor drawing to a temporary file and, on success, launches a share chooser with
 * the image and a text of per-product counts, then logs a navigation event. The progress dialog
 * shown first is dismissed on each normal exit.
 */
package app.editor.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.analytics.event.CanvasEvent
import app.dialog2.DialogConfig
import app.editor2.ProductNameComparator
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

// Coroutine for sharing image
suspend fun shareImage(
    fragment: Editor2DFragment,
    binding: editor.binding.EditorBinding,
    context: Context
) {
    fragment.editorViewModel.showDialog(DialogConfig.ProgressConfig())
    // With no temp file, dismiss the dialog and stop.
    val tempPathFile = Editor2DFragment.createTempShareFile(fragment) ?: run {
        fragment.editorViewModel.dialogDelegate.dismissDialog()
        return
    }
    
    // On a false export result, nothing is shared or tracked.
    if (binding.editorView.exportDrawing(tempPathFile)) {
        // Counts product-textured objects per product name in the comparator's order; e.g. two
        // objects of A and one of B give A=2, B=1.
        val products = fragment.editorViewModel.snapshotForeground()
            .filter { it.texture is com.talreza.android.editor.api.model.EditorObjectTexture.ProductTexture }
            .sortedWith(ProductNameComparator<com.talreza.android.editor.api.model.ForegroundEditorObject>())
            .groupingBy { (it.texture as com.talreza.android.editor.api.model.EditorObjectTexture.ProductTexture).product.name }
            .eachCount()
        
        var itemsText = ""
        // Entries are numbered from 1 in map order and concatenated.
        products.toList().forEachIndexed { index, (name, count) ->
            itemsText += context.getString(R.string.editor_share_content_text_items, index + 1, name, count)
        }
        
        val text = context.getString(R.string.editor_share_content_text, itemsText)
        val subject = context.getString(R.string.editor_share_content_subject)
        val file = Uri.fromFile(tempPathFile)
        
        // A detached fragment skips the launch but still tracks the event.
        fragment.context?.let { context ->
            fragment.shareLauncher.launch(
                Intent(Intent.ACTION_SEND).apply {
                    this.type = "image/jpeg"
                    // Shares a FileProvider content URI for the temp file, made readable by the
                    // grant flag below.
                    putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, "${context.packageName}.provider", file.toFile())
                    )
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, text)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }.let { intent: Intent ->
                    Intent.createChooser(intent, "")
                },
                null
            )
        }
        
        fragment.metric.trackEvent(CanvasEvent.Navigated(
            CanvasEvent.CanvasAction.PhotoAction(),
            CanvasEvent.EntryPoint.EDITOR
        ))
    }
    
    // Reached after both a successful and a failed export.
    fragment.editorViewModel.dialogDelegate.dismissDialog()
}
