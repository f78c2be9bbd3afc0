/*
 * Combines the session actions with the state, foreground-object, results and post-action
 * interfaces, forwarding each of those to its injected implementation through Kotlin delegation.
 * Starting and finishing a session both pass a command, the layer count and the default 2D mode to
 * a feature check for layers. Finishing is accepted only while the state is Idle or Selected. In
 * that case it fires the export event, refreshes results and logs a committed texture event.
 */
package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsHandler
import app.analytics.event.ToolEvent
import app.editor.util.asMutableLiveData
import app.features.Feature
import app.livedata.setIfChanged
import app.support.AppUtils
import app.viewmodel.ResultsSource
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.EditorState.ChoosingCover
import com.talreza.android.editor.api.model.EditorState.Drawing
import com.talreza.android.editor.api.model.EditorState.Idle
import com.talreza.android.editor.api.model.EditorState.Selected
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.PostActionProvider
import editor.state.EditorHistory

class EditorFacade internal constructor(
    val authManager: EditorHistory,
    val eventTracker: AnalyticsHandler,
    private val stateRepository: EditorStateSource,
    private val readoutHandler: ForegroundEditorObjects,
    private val historyStore: ResultsSource,
    private val vault: PostActionProvider
) : EditorSessionActions, EditorStateSource by stateRepository,
    ForegroundEditorObjects by readoutHandler, ResultsSource by historyStore,
    PostActionProvider by vault {

    /**
     * Backs isSessionBusy. It holds no value until updateBusyState first runs, and only
     * updateBusyState writes it.
     */
    private val vaultQuota: LiveData<Boolean> = MutableLiveData()

    override fun startSession() {
        // startSession passes kind 0 here, while finishSession passes kind 1.
        val editCallback = EditorCommand(this, 0)
        val mode = EditorConstants.DEFAULT_MODE
        val instance = Feature.Layers
        AppUtils.runIfFeatureAvailable(this, instance, layerCount, mode, editCallback)
    }

    override fun isSessionBusy(): LiveData<Boolean> {
        return vaultQuota
    }

    override fun finishSession() {
        // In any other state, such as drawing or choosing a cover, nothing is exported, run or
        // tracked; the state is reported to analytics instead.
        when (val state = currentState) {
            is Idle,
            is Selected -> {
                exportEvent.asMutableLiveData().value = Unit

                val editCallback = EditorCommand(this, 1)
                val mode = EditorConstants.DEFAULT_MODE
                val instance = Feature.Layers

                AppUtils.runIfFeatureAvailable(
                    this,
                    instance,
                    layerCount,
                    mode,
                    editCallback
                )

                historyStore.refresh()

                val dimension = ToolEvent.Dimension.TWO_D
                val action = ToolEvent.ToolAction.Texture()
                val committed = ToolEvent.Committed(action, dimension)

                eventTracker.trackEvent(committed)
            }

            else -> state.reportUnexpectedState(eventTracker)
        }
    }

    override fun updateBusyState(it: EditorState) {
        // The flag is true for Idle and Selected and false while drawing or choosing a cover.
        // Because this when is an exhaustive expression, a new EditorState subtype will not
        // compile until it gets a branch here.
        val isIdle = when (it) {
            is Idle -> true
            is Selected -> true
            is ChoosingCover,
            is Drawing -> false
        }

        vaultQuota.asMutableLiveData().setIfChanged(isIdle)
    }
}
