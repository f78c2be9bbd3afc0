package app.editor.ui

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

// Coroutine for applying design
suspend fun loadDesign(
    fragment: Editor2DFragment,
    design: com.talreza.android.design.data.local.model.Design
) {
    // Applies the design only while the editor has no background yet.
    if (fragment.editorViewModel.background.value == null) {
        fragment.editorViewModel.designDelegate.applyDesign(design)
    }
}
