/*
 * Observes a Unit event and asks the 2D editor fragment to show a confirmation dialog for a
 * visibility flag and a position. The dialog is passed a FragmentBindingAction built from the same
 * fragment, binding and flag. The flag, position and binding are fixed at construction, so each
 * observer always shows the dialog with the same values.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

import editor.binding.EditorBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VisibilityObserver implements Observer {
    public final Editor2DFragment fragment;
    public final boolean visible;
    public final int position;
    /**
     * The two branches are the same except that kind 0 gives FragmentBindingAction kind 0 and any
     * other value gives it kind 1.
     */
    public final int kind;
    public final EditorBinding binding;

    public VisibilityObserver(Editor2DFragment fragment, boolean visible,
                              int position, EditorBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.visible = visible;
        this.position = position;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                Editor2DFragment fragment2 = (Editor2DFragment) fragment;
                boolean z = visible;
                int i = position;
                EditorBinding editorBinding = binding;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(editorBinding, "$binding");
                fragment2.showConfirmDialog(z, i, new FragmentBindingAction(fragment2, editorBinding, z, 0));
                break;
            default:
                Editor2DFragment fragment3 = (Editor2DFragment) fragment;
                boolean z2 = visible;
                int i2 = position;
                EditorBinding editorBinding2 = binding;
                Unit unit2 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(editorBinding2, "$binding");
                fragment3.showConfirmDialog(z2, i2, new FragmentBindingAction(fragment3, editorBinding2, z2, 1));
                break;
        }
    }
}
