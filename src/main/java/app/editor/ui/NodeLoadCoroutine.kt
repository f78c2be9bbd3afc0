/*
 * On the main dispatcher, shows a progress dialog, loads every node into the editor view
 * concurrently, pauses briefly, then dismisses the dialog.
 */
package app.editor.ui

import app.dialog2.DialogConfig
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import editor.draw.EditorObjectView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Coroutine for loading node views
suspend fun loadNodes(
    fragment: Editor2DFragment,
    nodes: List<EditorObjectView<out com.talreza.android.editor.api.model.EditorObject>>,
    binding: editor.binding.EditorBinding
) = withContext(Dispatchers.Main) {
    fragment.editorViewModel.showDialog(DialogConfig.ProgressConfig())
    
    // Starts one async load per node and waits for all; an exception from any load skips the
    // dismissal below.
    nodes.map { node ->
        async {
            binding.editorView.loadLayer(node)
        }
    }.awaitAll()
    
    withContext(Dispatchers.IO) {
        // Pauses 200 milliseconds on the IO dispatcher before dismissing.
        delay(200)
    }
    fragment.editorViewModel.dialogDelegate.dismissDialog()
}
