package app.editor2

import androidx.lifecycle.LiveData
import app.editor.util.asMutableLiveData
import app.editor.util.copyList
import app.features.Feature
import app.features.FeatureUnavailableException
import app.graphics.zOffset
import app.livedata.SingleEventLiveData
import app.postaction.ActionCallback
import app.support.applyTransformation
import app.support.getZ2
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.base.navigation.postAction.PostActionType
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.impl.ui.PostActionProvider
import editor.state.EditorHistory
import java.util.UUID

/**
 * Combines the foreground object list with state and post-action calls handed to stateDelegate and
 * actionDelegate; every list change publishes a new list, never a mutated one.
 */
internal class EditorViewModel2(
    history: EditorHistory,
    private val stateDelegate: EditorStateSource,
    private val actionDelegate: PostActionProvider
) : ForegroundEditorObjects, EditorStateSource by stateDelegate, PostActionProvider by actionDelegate {

    private val coverId = SingleEventLiveData<UUID>()
    private val doneEvent = SingleEventLiveData<Unit>()

    override fun getCoverId(): LiveData<UUID> = coverId

    private val foregroundObjects = history.stateStore.foregroundObjects

    override fun setForegroundObjects(editorObjects: List<ForegroundEditorObject>) {
        val objects = snapshotForeground()
            .copyList()

        // Each object replaces any earlier one with the same id, so duplicate ids in editorObjects
        // leave only the last.
        editorObjects.forEach {
            objects.addUniqueObject(it)
            foregroundObjects.asMutableLiveData().value = objects
        }
    }

    override fun getForegroundObjects(): LiveData<List<ForegroundEditorObject>> = foregroundObjects

    override val canvasWidth: Int get() = getCanvasHeight()

    override fun getCanvasHeight(): Int {
        return snapshotForeground().size
    }

    override fun getSelectedPath(): LiveData<EditorObjectPath> = history.stateStore.selectedPath

    private val selectedId = SingleEventLiveData<UUID>()

    override fun getSelectedId(): LiveData<UUID> = selectedId

    override fun addForegroundObject(editorObject: ForegroundEditorObject) {
        val objects = snapshotForeground()
            .copyList()

        objects.addUniqueObject(editorObject)

        foregroundObjects.asMutableLiveData().value = objects
    }

    /**
     * Removes every entry with the same id, then appends, so a replaced object always moves to the
     * end of the list and an id appears at most once.
     */
    fun MutableList<ForegroundEditorObject>.addUniqueObject(editorObject: ForegroundEditorObject) {
        removeAll { it.id == editorObject.id }
        add(editorObject)
    }

    private val clearEvent = SingleEventLiveData<Unit>()

    override fun clearAll() {
        foregroundObjects.asMutableLiveData().value = emptyList()
    }

    override fun getDeleteEvent(): LiveData<Unit> = clearEvent

    private val resetEvent = SingleEventLiveData<Unit>()

    override fun getResetEvent(): LiveData<Unit> = resetEvent

    private val exportEvent = SingleEventLiveData<Unit>()

    override fun getExportEvent(): LiveData<Unit> = exportEvent

    /**
     * Returns a copy, or an empty list before any value is set, so callers can change it without
     * touching the published value.
     */
    override fun snapshotForeground(): List<ForegroundEditorObject> {
        return foregroundObjects.value
            ?.toList() ?: emptyList()
    }

    /**
     * Example: removing the object at z 2 from objects at z 1, 2, 3 and 4 leaves z 1, 2 and 3, the
     * former 3 and 4 moved down by one.
     */
    override fun removeForegroundObject(editorObject: ForegroundEditorObject) {
        val z = editorObject.getZ2()
        val objects = snapshotForeground()
            .copyList()

        objects.removeAll { it.id == editorObject.id }

        // Objects above the removed one move down by one layer.
        objects.toList().forEach {
            if (it.getZ2() > z) {
                val lower = it.applyTransformation(Transformation.zOffset(-1f))
                objects.addUniqueObject(lower)
            }
        }

        // LiveData.setValue must run on the main thread, as with every other assignment here.
        foregroundObjects.asMutableLiveData().value = objects
    }

    override fun getDoneEvent(): LiveData<Unit> = doneEvent

    private val colorParams = SingleEventLiveData<EditorObjectColorParams>()

    override fun getColorParams(): LiveData<EditorObjectColorParams> = colorParams

    override fun getScale(): Float = getCanvasHeight() + 1f

    private val redoEvent = SingleEventLiveData<Unit>()

    override fun getRedoEvent(): LiveData<Unit> {
        return redoEvent
    }

    private val lockEvent = SingleEventLiveData<Unit>()

    override fun getLockEvent(): LiveData<Unit> {
        return lockEvent
    }

    private val undoEvent = SingleEventLiveData<Unit>()

    override fun getUndoEvent(): LiveData<Unit> {
        return undoEvent
    }

    override fun updateCover(coverObject: CoverEditorObject) {
        stateDelegate.updateCover(coverObject)
    }

    override fun resetDrawing() {
        stateDelegate.resetDrawing()
    }

    override fun applyObject(editorObject: EditorObject, path: EditorObjectPath?) {
        stateDelegate.applyObject(editorObject, path)
    }

    override fun removeObject(editorObject: EditorObject) {
        stateDelegate.removeObject(editorObject)
    }

    override fun getState(): LiveData<EditorState> {
        return stateDelegate.getState()
    }

    override fun applyCover(coverObject: CoverEditorObject) {
        stateDelegate.applyCover(coverObject)
    }

    override fun getCurrentState(): EditorState {
        return stateDelegate.getCurrentState()
    }

    override fun getPrimaryAnalytics(): LiveData<PostActionAnalytics> {
        return actionDelegate.getPrimaryAnalytics()
    }

    @Throws(FeatureUnavailableException::class)
    override fun runAction(feature: Feature, count: Int) {
        actionDelegate.runAction(feature, count)
    }

    override fun getSecondaryAnalytics(): LiveData<PostActionAnalytics> {
        return actionDelegate.getSecondaryAnalytics()
    }

    override fun requestPostAction(
        callback: ActionCallback?,
        requirementType: PostActionType
    ) {
        actionDelegate.requestPostAction(callback, requirementType)
    }

    private val backgroundObject = history.stateStore.ghostTexture

    override fun getBackground(): LiveData<BackgroundEditorObject> = backgroundObject
}
