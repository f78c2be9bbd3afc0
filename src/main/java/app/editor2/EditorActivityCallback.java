/*
 * Listener that EditorBaseActivity registers to inject the activity when its context becomes
 * available: it casts the generated component to EditorComponent and injects the owner as an
 * EditorActivity.
 */
package app.editor2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talreza.android.editor.impl.ui.EditorActivity;

public class EditorActivityCallback implements OnContextAvailableListener {

    public final EditorBaseActivity owner;

    public EditorActivityCallback(EditorBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Inject dependencies once
        if (!this.owner.injected) {
            // The flag is set before injecting, so later context callbacks skip injection.
            this.owner.injected = true;
            ((EditorComponent) this.owner.generatedComponent())
                    .inject((EditorActivity) EditorActivityCallback.this.owner);
        }
    }
}
