/*
 * A serializable ActionCallback that forwards invoke to the callback given at construction. Every
 * kind stores and invokes that same callback. Kind 1 and other non-zero kinds check it for null
 * first and throw NullPointerException when it is null, while kind 0 fails on the call itself.
 */
package app.editor.ui;

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

import app.postaction.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class WrappedBlock implements ActionCallback, Serializable {
    public final ActionCallback block;
    public final int kind;

    public WrappedBlock(ActionCallback actionCallback, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.block = actionCallback;
            return;
        }
        this.block = actionCallback;
    }

    @Override
    public void invoke() {
        switch (kind) {
            case 0:
                block.invoke();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(block, "$saveBlock");
                block.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(block, "$block");
                block.invoke();
                break;
        }
    }
}
