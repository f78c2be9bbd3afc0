/*
 * Compares editor object views for sorting; zOrder is the shared instance, and kind has no effect
 * on the result.
 */
package app.editor.ui;

import com.talreza.android.base.graphics.Transformation;
import com.talreza.android.editor.api.model.ForegroundEditorObject;

import editor.draw.EditorObjectView;

import java.util.Comparator;

/**
 * Sorts foreground object views by translation depth, ascending.
 */
public final class ZOrderComparator implements Comparator {
    public static final ZOrderComparator zOrder = new ZOrderComparator(0);

    public final int kind;

    public ZOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Orders foreground object views by the depth of their translation
        EditorObjectView view = (EditorObjectView) obj;
        EditorObjectView view2 = (EditorObjectView) obj2;
        // Both views must hold ForegroundEditorObject instances, or the cast throws
        // ClassCastException.
        Transformation t1 = ((ForegroundEditorObject) view.getEditorObject()).getTransformation();
        Transformation t2 = ((ForegroundEditorObject) view2.getEditorObject()).getTransformation();
        // The same Transformation instance returns 0 at once; otherwise Float.compare orders the z
        // values, so 1.5 sorts before 2.0 and NaN sorts after every number.
        return t1 == t2 ? 0 : Float.compare(t1.getTranslation().getZ(), t2.getTranslation().getZ());
    }
}
