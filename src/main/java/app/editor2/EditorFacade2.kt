/*
 * Carries out the editor's drawing and cutout commands on an EditorHistory, turning the current
 * Drawing state into committed foreground objects. Each command reads currentState, records an
 * edit when objects change, and adds or replaces objects. It then calls prepareObject to switch to
 * cover mode with the result selected, and reports an analytics event. State, objects, toolbar and
 * feature gating come from the delegated constructor parameters, so the commands work on their
 * shared state. onStateChanged keeps the cutoutEnabled and editingEnabled flags in step with each
 * new state.
 */
package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsHandler
import app.analytics.event.EditorEvent
import app.analytics.event.ToolEvent
import app.editor.util.asMutableLiveData
import app.editor.util.normalizePath
import app.features.Feature
import app.postaction.ActionCallback
import app.support.toAnalyticsObject
import app.support.topZ
import app.support.z
import app.support.toProduct
import app.support.toProductCutout
import app.livedata.setIfChanged
import app.support2.AppUtil
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.getNonEmptyPath
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.PostActionProvider
import editor.state.EditorHistory
import app.util2.withZ
import catalog.TextResolver
import java.util.UUID

class EditorFacade2(
    val editorStore: EditorHistory,
    private val analyticsHandler: AnalyticsHandler,
    private val textResolver: TextResolver,
    private val stateHolder: EditorStateSource,
    private val objectHolder: ForegroundEditorObjects,
    private val toolbarController: CoverEditor,
    private val postActionProvider: PostActionProvider,
) : EditorCommands,
    EditorStateSource by stateHolder,
    ForegroundEditorObjects by objectHolder,
    CoverEditor by toolbarController,
    PostActionProvider by postActionProvider
{
    // Leaves drawing without committing the path: the drawn object is selected again in cover mode
    // and a CANCELED cutout result is tracked. Any state that is not Drawing is only reported as
    // unexpected.
    override fun cancelDrawing() {
        val state = currentState

        if(state is EditorState.Drawing) {
            val editorObject = state.editorObject
            prepareObject(editorObject)
            analyticsHandler.trackEvent(
                ToolEvent.Previewed(
                    ToolEvent.ToolAction.Cutout(
                        editorObject.toAnalyticsObject(
                            textResolver.getCategoryName(editorObject)
                        ), ToolEvent.ToolAction.CutoutResult.CANCELED
                    ), ToolEvent.Dimension.TWO_D
                )
            )
        } else state.reportUnexpectedState(analyticsHandler)
    }

    /* Save edit */
    override fun applyStateAction() {
        val state = currentState

        // Each Drawing subtype commits differently; Drawing.Cover and any state that is not
        // Drawing match no branch, so nothing happens.
        when {
            state is EditorState.Drawing.Background -> {
                runIfFeatureAvailable(
                    Feature.Layers, objectCount
                ) {
                    // When getNonEmptyPath gives null, no edit is recorded, and resetEvent2 is set
                    // to Unit instead.
                    val path = state.getNonEmptyPath()?.normalizePath()
                    if(path != null) {
                        editorStore.recordNewEdit()

                        state.editorObject.apply {
                            // The new background cutout gets a fresh UUID and keeps the texture,
                            // size, transformation and colors of the drawn object; only the
                            // translation's z is replaced by topZ.
                            return@apply duplicateObject(
                                BackgroundCutoutEditorObject(
                                    id = UUID.randomUUID(),
                                    texture = texture,
                                    size = size,
                                    transformation = transformation.copy(
                                        translation = transformation.translation.copy(z = topZ)
                                    ),
                                    path = path,
                                    colorParameters = colorParameters
                                )
                            )
                        }
                    } else resetEvent2.asMutableLiveData().value = Unit
                }
            }
            // Each branch runs only if Feature.Layers is available for objectCount.
            state is EditorState.Drawing.Product ->
                runIfFeatureAvailable(Feature.Layers, objectCount, callback = EditorTask(state, this))
            // handleField runs inside an ActionCallback and receives this facade's own editorStore
            // as its history.
            state is EditorState.Drawing.ProductCutout ->
                runIfFeatureAvailable(
                    feature = Feature.Layers,
                    count = objectCount,
                callback = ActionCallback { state.handleField(editorStore) })
        }

    }

    // Back only switches the toolbar to cover mode; it commits and tracks nothing.
    override fun onBackPressed() {
        toolbarController.enterCoverMode()
    }
    override fun onStateChanged(state: EditorState) {
        // Branch order matters: Drawing.Cover must match before the general Drawing case, or it
        // would enable editing. Example: Drawing.Product gives true, while Drawing.Cover gives
        // false.
        editingEnabled.asMutableLiveData().setIfChanged(
            when (state) {
                is EditorState.Idle,
                is EditorState.Selected,
                is EditorState.ChoosingCover,
                is EditorState.Drawing.Cover ->   false
                is EditorState.Drawing -> true
            }
        )

        // Cutout is offered in every state except Drawing.Background, and because cutoutEnabled is
        // the history's cutoutButtonVisible, this write changes that shared value.
        when (state) {
            is EditorState.Drawing.Background -> cutoutEnabled.asMutableLiveData().setIfChanged(false)
            else -> cutoutEnabled.asMutableLiveData().setIfChanged(true)
        }
    }


    // Reuses the LiveData from editorStore.stateStore instead of owning one, so onStateChanged
    // writes into the history's state through asMutableLiveData.
    override val cutoutEnabled: LiveData<Boolean> = editorStore.stateStore.cutoutButtonVisible
    // Holds no value until the first onStateChanged call sets it.
    override val editingEnabled: LiveData<Boolean> = MutableLiveData()

    // Commits a new or copied foreground object: AppUtil.replaceEditorObject places it, and
    // prepareObject then selects it in cover mode.
    fun duplicateObject(cutout: ForegroundEditorObject) {
        AppUtil.replaceEditorObject(this, cutout)

        prepareObject(cutout)
        // The category name is looked up once and used by both analytics events.
        val name = textResolver.getCategoryName(cutout)
        analyticsHandler.trackEvent(
            EditorEvent.EditorChanged(
                cutout.toAnalyticsObject(name), EditorEvent.EditorDimension.TWO_D
            )
        )
        // The clone is reported as a Cancelled tool event with CutoutResult.CLONE, following the
        // EditorChanged event.
        analyticsHandler.trackEvent(
            ToolEvent.Cancelled(
                ToolEvent.ToolAction.Cutout(
                    cutout.toAnalyticsObject(name), ToolEvent.ToolAction.CutoutResult.CLONE
                ), ToolEvent.Dimension.TWO_D
            )
        )
    }

    // Shared closing step of cancelDrawing, duplicateObject and finishCutout: cover mode is
    // entered first, and the object is selected after it.
    fun prepareObject(editorObject: EditorObject) {
        toolbarController.enterCoverMode()
        selectObject(editorObject)
    }

    // Commits the drawn path in place and keeps the object's id and z. States other than
    // Drawing.Product and Drawing.ProductCutout are ignored without a report.
    override fun finishCutout() {
        when (val state = currentState) {
            is EditorState.Drawing.Product -> {
                val path =  state.getNonEmptyPath()?.normalizePath()
                // A Product with a path becomes a ProductCutout with the same id and z and is
                // added. With no path, nothing is recorded and resetEvent2 fires, as in
                // applyStateAction.
                if (path!=null) {
                    editorStore.recordNewEdit()

                    val cutout =state.editorObject.let {
                        it.toProductCutout(
                            path = path,
                            id = it.id,
                            zOffset = it.z
                        ).let {
                            addForegroundObject(it); it
                        }
                    }

                    prepareObject(cutout)

                    analyticsHandler.trackEvent(
                        ToolEvent.Cancelled(
                            ToolEvent.ToolAction.Cutout(
                                cutout.toAnalyticsObject(textResolver.getCategoryName(cutout)),
                                ToolEvent.ToolAction.CutoutResult.CUTOUT
                            ), ToolEvent.Dimension.TWO_D
                        )
                    )
                } else {
                    resetEvent2.asMutableLiveData().value = Unit
                }
            }

            is EditorState.Drawing.ProductCutout -> {
                // Unlike the Product branch, the edit is recorded before the path is checked,
                // since both outcomes change the object.
                editorStore.recordNewEdit()
                val path =  state.getNonEmptyPath()?.normalizePath()
                // A path replaces the cutout's path. No path turns the cutout back into a plain
                // product, again with the same id and z.
                val cutout = if (path!=null) {
                    state.editorObject.copy(path = path).let {
                        addForegroundObject(it); it
                    }
                }
                else {
                    state.editorObject.let {
                        it.toProduct(
                            id = it.id,
                            zOffset = it.z
                        ).let {
                            addForegroundObject(it); it
                        }
                    }
                }

                prepareObject(cutout)

                analyticsHandler.trackEvent(
                    ToolEvent.Cancelled(
                        ToolEvent.ToolAction.Cutout(
                            cutout.toAnalyticsObject(textResolver.getCategoryName(cutout)),
                            ToolEvent.ToolAction.CutoutResult.CUTOUT
                        ), ToolEvent.Dimension.TWO_D
                    )
                )
            }
            else -> {}
        }
    }

    /* Turns the cutout back into a product and adds a copy of it on top */
    private fun EditorState.Drawing.ProductCutout.handleField(editorStore: EditorHistory) {
        // Two objects result: the original turned back into a product at its own id and z, and a
        // copy with a new UUID placed at that product's topZ.
        editorStore.recordNewEdit()

        val cutout = this.editorObject.let {
            it.toProduct(
                id = it.id,
                zOffset = it.z
            ).let {
                addForegroundObject(it); it
            }
        }
        // The copy's z is taken from the re-added product's topZ, so it must be read after that
        // product is built.
        val z = cutout.topZ
        val path = this.getNonEmptyPath()?.normalizePath()
        // With a path the copy stays a cutout carrying that path; without one it becomes a
        // product, so an empty drawing still yields a duplicate.
        val copy: ForegroundEditorObject = if(path != null) {
            this.editorObject.let {
                it.copy(
                    id = UUID.randomUUID(),
                    transformation = it.transformation.withZ(z),
                    path = path
                )
            }
        } else {
            this.editorObject.let {
                it.toProduct(
                    id = UUID.randomUUID(),
                    zOffset = z
                )
            }
        }
        // duplicateObject places the copy, selects it and tracks it as a CLONE result.
        duplicateObject(copy)
    }
}
