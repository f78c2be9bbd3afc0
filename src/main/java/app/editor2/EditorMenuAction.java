/*
 * Serializable callback that runs one of four selection actions on EditorControlsImpl, chosen by
 * kind. Kinds 0 to 2 need a Foreground selection, and the default needs any Selected state. In any
 * other state the state is reported through the event bus and nothing changes. Kind 0 signals
 * export and applies a selected cover. Kind 1 toggles menu visibility. Kind 2 publishes the
 * selected id and logs a horizontal flip preview. The default commits a cutout. Changes reach
 * observers by writing LiveData made mutable through asMutableLiveData.
 */
package app.editor2;

import androidx.lifecycle.MutableLiveData;

import com.talreza.android.editor.api.model.CoverEditorObject;
import com.talreza.android.editor.api.model.EditorState;
import com.talreza.android.editor.api.model.EditorStateKt;
import com.talreza.android.editor.api.model.ForegroundEditorObject;

import app.analytics.event.ToolEvent;

import analytics2.AnalyticsHandler;

import app.editor.util.EditorUtilsKt;

import app.postaction.ActionCallback;

import app.support.AppUtils;

import app.support.EditorObjectExtensionsKt;

import java.io.Serializable;

import kotlin.Unit;

public final class EditorMenuAction implements ActionCallback, Serializable {
    public final int kind;
    public final EditorControlsImpl owner;

    public EditorMenuAction(EditorControlsImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        // kind selects the menu action run by this callback
        switch (this.kind) {
            case 0: {
                EditorControlsImpl controls = this.owner;
                EditorState currentState = controls.getCurrentState();
                AnalyticsHandler analyticsHandler = controls.getEventBus();
                // Any state other than a Foreground selection is reported and the action is
                // skipped.
                if (!(currentState instanceof EditorState.Selected.Foreground)) {
                    EditorStateKt.reportUnexpectedState(currentState, analyticsHandler);
                    return;
                }
                EditorState.Selected.Foreground state = (EditorState.Selected.Foreground) currentState;
                // The edit is recorded before the object type is checked, so a non-cover selection
                // still records one.
                controls.getHistoryManager().recordNewEdit();
                ForegroundEditorObject editorObject = state.getEditorObject();
                if (editorObject instanceof CoverEditorObject) {
                    // The export event is set before applyCover runs, and only for cover objects.
                    EditorUtilsKt.asMutableLiveData(controls.getExportEvent()).setValue(Unit.INSTANCE);
                    controls.applyCover((CoverEditorObject) editorObject);
                    return;
                } else {
                    EditorStateKt.reportUnexpectedState(state, controls.getEventBus());
                    return;
                }
            }
            case 1: {
                EditorControlsImpl controls = this.owner;
                EditorState currentState = controls.getCurrentState();
                AnalyticsHandler analyticsHandler = controls.getEventBus();
                if (!(currentState instanceof EditorState.Selected.Foreground)) {
                    EditorStateKt.reportUnexpectedState(currentState, analyticsHandler);
                    return;
                }
                EditorState.Selected.Foreground state = (EditorState.Selected.Foreground) currentState;
                // The write goes through the mutable view of the same LiveData whose current value
                // is read on the next line.
                MutableLiveData busyData = EditorUtilsKt.asMutableLiveData(controls.getMenuVisibility());
                Boolean value = (Boolean) controls.getMenuVisibility().getValue();
                // Toggle rule: true becomes false, false becomes true, and an unset (null) value
                // becomes true.
                busyData.setValue(value != null ? Boolean.valueOf(!value.booleanValue()) : Boolean.TRUE);
                return;
            }
            case 2: {
                EditorControlsImpl controls = this.owner;
                EditorState currentState = controls.getCurrentState();
                AnalyticsHandler analyticsHandler = controls.getEventBus();
                if (!(currentState instanceof EditorState.Selected.Foreground)) {
                    EditorStateKt.reportUnexpectedState(currentState, analyticsHandler);
                    return;
                }
                EditorState.Selected.Foreground state = (EditorState.Selected.Foreground) currentState;
                // Records an edit, marks the object for the horizontal flip and records a flip
                // preview in 2D. The view applies the flip.
                controls.getHistoryManager().recordNewEdit();
                // The selected object's id is published to the selectedId LiveData before the
                // analytics event is sent.
                EditorUtilsKt.asMutableLiveData(controls.getSelectedId()).setValue(state.getEditorObject().getId());
                // The category name comes from the object path resolver and is attached to the
                // analytics object.
                String categoryName = AppUtils.getCategoryName(controls.getObjectPathResolver(), state.getEditorObject());
                controls.getEventBus().trackEvent(new ToolEvent.Previewed(new ToolEvent.ToolAction.Flip(app.support.EditorUtilsKt.toAnalyticsObject(state.getEditorObject(), categoryName), ToolEvent.ToolAction.FlipAction.FLIP_HORIZONTALLY), ToolEvent.Dimension.TWO_D));
                return;
            }
            default: {
                EditorControlsImpl controls = this.owner;
                EditorState currentState = controls.getCurrentState();
                AnalyticsHandler analyticsHandler = controls.getEventBus();
                // The default branch accepts any Selected state, so its check is broader than the
                // Foreground check of kinds 0 to 2.
                if (!(currentState instanceof EditorState.Selected)) {
                    EditorStateKt.reportUnexpectedState(currentState, analyticsHandler);
                    return;
                }
                EditorState.Selected state = (EditorState.Selected) currentState;
                // An edit is recorded and export is signalled before the cutout is applied.
                controls.getHistoryManager().recordNewEdit();
                EditorUtilsKt.asMutableLiveData(controls.getExportEvent()).setValue(Unit.INSTANCE);
                // The object's path from EditorObjectExtensionsKt is passed as the second argument
                // to applyObject.
                controls.applyObject(state.getEditorObject(), EditorObjectExtensionsKt.getPath(state.getEditorObject()));
                String categoryName = AppUtils.getCategoryName(controls.getObjectPathResolver(), state.getEditorObject());
                // Logged as Committed, whereas kind 2 logs Previewed.
                controls.getEventBus().trackEvent(new ToolEvent.Committed(new ToolEvent.ToolAction.Cutout(app.support.EditorUtilsKt.toAnalyticsObject(state.getEditorObject(), categoryName), null, null), ToolEvent.Dimension.TWO_D));
                return;
            }
        }
    }
}
