/*
 * Immutable snapshot of the sixteen editor fields held in EditorStateStore, built by saveMemento
 * and written back by applyMemento.
 */
package editor.state

import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject

/**
 * Every property is nullable because each copies a LiveData value. That value is null while the
 * LiveData has never been set, as with path or backgroundObject on a new store.
 */
data class EditorMemento(
    val path: EditorObjectPath?,
    val backgroundObject: BackgroundEditorObject?,
    val foregroundObjects: List<ForegroundEditorObject>?,
    val coverToolbarVisible: Boolean?,
    val previousSelectedCategory: CoverProductCategory?,
    val selectedCoverProduct: CoverProduct?,
    val drawCoverButtonVisible: Boolean?,
    val selectedDrawCoverButton: Boolean?,
    val selectedMoveCanvasButton: Boolean?,
    val cutoutButtonVisible: Boolean?,
    val state: EditorState?,
    val hue: Float?,
    val saturation: Float?,
    val brightness: Float?,
    val contrast: Float?,
    val opacity: Float?
)
