/*
 * Serializable callback that runs one of three editor actions on an EditorFacade, chosen by kind.
 * Kind 0 passes the TextureTool feature, the default mode and a new kind-2 command to
 * AppUtils.runIfFeatureAvailableWithDefaults. Kind 1 fires the redo event. Any other kind records
 * an edit and inserts a new cover object. Kind 1 and the default act only in the Idle or Selected
 * state; in any other state they report it to analytics and change nothing.
 */
package app.editor2;

import com.talreza.android.base.graphics.Float3;
import com.talreza.android.base.graphics.Transformation;
import com.talreza.android.editor.api.model.CoverEditorObject;
import com.talreza.android.editor.api.model.EditorState;
import com.talreza.android.editor.api.model.EditorStateKt;

import analytics2.AnalyticsHandler;

import app.editor.util.EditorUtilsKt;

import app.features.Feature;

import app.postaction.ActionCallback;

import app.support.AppUtils;

import app.util2.ViewUtilsKt;

import java.io.Serializable;
import java.util.UUID;

import kotlin.Unit;

public final class EditorCommand implements ActionCallback, Serializable {
    public final int kind;
    public final EditorFacade owner;

    public EditorCommand(EditorFacade owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        // kind selects the editor action run by this callback
        switch (kind) {
            case 0: {
                EditorFacade facade = (EditorFacade) this.owner;
                AppUtils.runIfFeatureAvailableWithDefaults(facade, Feature.TextureTool.INSTANCE, 0, EditorConstants.INSTANCE.getDEFAULT_MODE(), new EditorCommand(facade, 2), 2);
                return;
            }
            case 1: {
                EditorFacade facade = (EditorFacade) this.owner;
                EditorState currentState = facade.getCurrentState();
                AnalyticsHandler analyticsHandler = facade.getEventTracker();
                // True when the state is Idle or Selected: Idle short-circuits to true, otherwise
                // the Selected check decides.
                if ((!(currentState instanceof EditorState.Idle) ? currentState instanceof EditorState.Selected : true) == true) {
                    EditorUtilsKt.asMutableLiveData(facade.getRedoEvent()).setValue(Unit.INSTANCE);
                    return;
                } else {
                    EditorStateKt.reportUnexpectedState(currentState, analyticsHandler);
                    return;
                }
            }
            default: {
                EditorFacade facade = (EditorFacade) this.owner;
                EditorState currentState = facade.getCurrentState();
                AnalyticsHandler analyticsHandler = facade.getEventTracker();
                if ((!(currentState instanceof EditorState.Idle) ? currentState instanceof EditorState.Selected : true) == true) {
                    // The edit is recorded before the new object is added.
                    facade.getAuthManager().recordNewEdit();
                    // The new object gets a random id, a zero vector and a transformation whose z
                    // comes from the facade's next z.
                    UUID randomUUID = UUID.randomUUID();
                    Float3 float3 = new Float3(0.0f, 0.0f, 0.0f);
                    Transformation createWithZ = ViewUtilsKt.createWithZ(Transformation.Companion, facade.getNextZ());
                    CoverEditorObject backgroundEditorObject = new CoverEditorObject(randomUUID, null, float3, createWithZ, null, null, null);
                    // The object is added as a foreground object first, and then applied with null
                    // as the second argument.
                    facade.addForegroundObject(backgroundEditorObject);
                    facade.applyObject(backgroundEditorObject, null);
                    return;
                }
                EditorStateKt.reportUnexpectedState(currentState, analyticsHandler);
                return;
            }
        }
    }
}
