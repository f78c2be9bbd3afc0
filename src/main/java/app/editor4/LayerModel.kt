package app.editor4

import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.ForegroundEditorObject

/** A design's layers: the background photo and the objects placed on it. */
data class LayerModel(
    val backgroundObject: BackgroundEditorObject,
    val foregroundObjects: List<ForegroundEditorObject>,
) {
    val background: BackgroundEditorObject
        get() = backgroundObject
}
