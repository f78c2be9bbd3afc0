/*
 * Keeps the foreground layer list stored in the history's state store and exposes editor events
 * and flags. Each change takes a copy of the current list, edits it and publishes it whole, so the
 * stored list is replaced rather than edited in place. Objects are keyed by id. Z order follows
 * the list size: the next z is one past the count, and a removal shifts higher layers down. State
 * and post-action calls go to the injected delegates.
 */
package app.editor2

import androidx.lifecycle.LiveData
import app.editor.util.asMutableLiveData
import app.editor.util.copyList
import androidx.lifecycle.MutableLiveData
import app.util2.createWithZ
import app.livedata.SingleEventLiveData
import app.support.applyTransformation
import app.support.z
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.impl.ui.PostActionProvider
import editor.state.EditorHistory
import java.util.UUID

internal class EditorViewModel2(
    history: EditorHistory,
    private val stateDelegate: EditorStateSource,
    private val actionDelegate: PostActionProvider
) : ForegroundEditorObjects, EditorStateSource by stateDelegate, PostActionProvider by actionDelegate {

    override val coverId: LiveData<UUID?> = MutableLiveData()
    override val exitEvent: LiveData<Unit> = SingleEventLiveData<Unit>()

    override val foregroundObjects = history.stateStore.foregroundObjects

    override fun setForegroundObjects(editorObjects: List<ForegroundEditorObject>) {
        val objects = snapshotForeground()
            .copyList()

        // Each object replaces any existing one with the same id, so this merges into the current
        // layers instead of replacing them.
        editorObjects.forEach {
            objects.addUniqueObject(it)
        }
        // Published once, after the last object; setting no objects publishes nothing.
        if (editorObjects.isNotEmpty()) foregroundObjects.asMutableLiveData().value = objects
    }

    override val layerCount: Int get() = objectCount

    override val objectCount: Int
        get() = snapshotForeground().size

    override val selectedPath: LiveData<EditorObjectPath?> = history.stateStore.path

    override val selectedId: LiveData<UUID?> = SingleEventLiveData<UUID?>()

    override val isDrawing: LiveData<Boolean> = MutableLiveData(false)

    override val isChoosingCover: LiveData<Boolean> = MutableLiveData(false)

    override fun addForegroundObject(editorObject: ForegroundEditorObject) {
        val objects = snapshotForeground()
            .copyList()

        objects.addUniqueObject(editorObject)

        foregroundObjects.asMutableLiveData().value = objects
    }

    fun MutableList<ForegroundEditorObject>.addUniqueObject(editorObject: ForegroundEditorObject) {
        // Replacing moves the object to the end. For example, with [A, B, C], adding a new B gives
        // [A, C, B].
        removeAll { it.id == editorObject.id }
        add(editorObject)
    }

    override fun clearAll() {
        foregroundObjects.asMutableLiveData().value = emptyList()
    }

    override val deleteEvent: LiveData<Unit> = SingleEventLiveData<Unit>()

    override val resetEvent2: LiveData<Unit> = SingleEventLiveData<Unit>()

    override val exportEvent: LiveData<Unit> = SingleEventLiveData<Unit>()

    override fun snapshotForeground(): List<ForegroundEditorObject> {
        // Returns a new list, or an empty one when no value is set, so edits to the result never
        // touch the stored list.
        return foregroundObjects.value
            ?.toList() ?: emptyList()
    }

    override fun removeForegroundObject(editorObject: ForegroundEditorObject) {
        // The z is read from the passed object, not from the stored object with the same id.
        val z = editorObject.z
        val objects = snapshotForeground()
            .copyList()

        objects.removeAll { it.id == editorObject.id }

        // Objects above the removed one move down by one layer.
        objects.toList().forEach {
            if (it.z > z) {
                // Iteration runs over a copy because addUniqueObject edits objects inside the
                // loop. For example, removing z 2 from layers at z 1, 2, 3 leaves z 1 and the old
                // z 3, now z 2, at the end.
                val lower = it.applyTransformation(Transformation.createWithZ(-1f))
                objects.addUniqueObject(lower)
            }
        }

        foregroundObjects.asMutableLiveData().value = objects
    }

    override val colorParams2: LiveData<EditorObjectColorParams> = SingleEventLiveData<EditorObjectColorParams>()

    /**
     * For example, three layers give 4f.
     */
    override val nextZ: Float get() = objectCount + 1f

    override val redoEvent: LiveData<Unit> = SingleEventLiveData<Unit>()

    override val doneEvent2: LiveData<Unit> = SingleEventLiveData<Unit>()

    override val undoEvent: LiveData<Unit> = SingleEventLiveData<Unit>()

    override val background: LiveData<BackgroundEditorObject?> = history.stateStore.backgroundObject
}
