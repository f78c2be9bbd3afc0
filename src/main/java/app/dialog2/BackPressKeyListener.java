/*
 * Closes a dialog after running a caller-supplied callback when the back key is released, and
 * reports every key event as handled.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressKeyListener implements DialogInterface.OnKeyListener {
    // Selects which of the listener bodies runs
    public final int mode;
    /**
     * Callback run once per back-key release, before the dialog is dismissed.
     */
    public final Function0 backPressedCallback;

    public BackPressKeyListener(Function0 function0, int mode) {
        this.mode = mode;
        this.backPressedCallback = function0;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Every mode value runs the same steps. The Kotlin check throws a NullPointerException if
        // the stored callback is null.
        switch (this.mode) {
            case 0: {
                Function0 callback = this.backPressedCallback;
                Intrinsics.checkNotNullParameter(callback, "$backPressedCallback");
                // Key code 4 is KeyEvent.KEYCODE_BACK and action 1 is ACTION_UP, so only the
                // release of back triggers this; the press (action 0) is ignored.
                if (keyCode == 4 && keyEvent.getAction() == 1) {
                    callback.invoke();
                    dialogInterface.dismiss();
                }
                // Returning true consumes every key, not only back.
                return true;
            }
            default: {
                Function0 callback = this.backPressedCallback;
                Intrinsics.checkNotNullParameter(callback, "$backPressedCallback");
                if (keyCode == 4 && keyEvent.getAction() == 1) {
                    callback.invoke();
                    dialogInterface.dismiss();
                }
                return true;
            }
        }
    }
}
