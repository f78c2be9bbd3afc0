/*
 * Declares the editor's data access: design search and application, action and post-action
 * streams, image replacement, and a list of editor object views held in LiveData. Suspend calls
 * return Flows for coroutine collection, and the other members expose LiveData for lifecycle-bound
 * observation.
 */
package app.editor2

import android.net.Uri
import androidx.lifecycle.LiveData
import app.postaction.ActionCallback
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.editor.api.model.EditorObject
import editor.draw.EditorObjectView
import kotlinx.coroutines.flow.Flow
import model.DesignItem

interface EditorDataSource {
    val count: LiveData<Int>
    fun clear()

    suspend fun searchDesigns(recordKey: String): Flow<List<Design>>

    suspend fun observeActions(): Flow<DesignItem?>

    fun observePostAction(): LiveData<ActionCallback>
    suspend fun applyDesign(designId: Design)

    suspend fun replaceImage2(uri: Uri, originalUri: Uri, deliveryKey: () -> Unit)
    fun observeObjects2(): LiveData<List<EditorObjectView<out EditorObject>>>
    fun loadObjects2(objectByDesigns: List<EditorObjectView<out EditorObject>>)

    fun reset()
}
