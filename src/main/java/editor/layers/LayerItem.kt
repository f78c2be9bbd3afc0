/*
 * Describes one layer row: an optional image, a title as a resource or as text, the editor object,
 * and the edit and selected flags.
 */
package editor.layers

import android.net.Uri
import androidx.annotation.StringRes
import com.talreza.android.editor.api.model.EditorObject

data class LayerItem(
    val imageUri: Uri?,
    @StringRes
    val titleStringRes: Int?,
    val title: String?,
    val editorObject: EditorObject,
    val edit: Boolean,
    val selected: Boolean,
)
