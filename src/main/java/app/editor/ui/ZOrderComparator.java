package app.editor.ui;

import android.view.View;

import com.talreza.android.base.graphics.Transformation;
import com.talreza.android.editor.api.model.ForegroundEditorObject;
import com.urbanairship.android.layout.widget.WeightlessLinearLayout;

import editor.draw.EditorObjectView;
import objectviews.ForegroundObjectView;

import java.util.Comparator;

/**
 * Two orderings chosen by kind: 0 sorts foreground object views by translation depth, and any
 * other kind sorts views by a float read from their layout params. Both sort ascending.
 */
public final class ZOrderComparator implements Comparator {
    public static final ZOrderComparator zOrder = new ZOrderComparator(0);
    public static final ZOrderComparator weight = new ZOrderComparator(1);

    public final int kind;

    public ZOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Orders foreground object views by the depth of their translation
                EditorObjectView view = (ForegroundObjectView) obj;
                EditorObjectView view2 = (ForegroundObjectView) obj2;
                Transformation t1 = ((ForegroundEditorObject) view.editorObject).getTransformation();
                Transformation t2 = ((ForegroundEditorObject) view2.editorObject).getTransformation();
                // The identity check returns 0 for a shared transformation without reading it.
                // Float.compare puts NaN last and ranks -0.0 below 0.0.
                return t1 == t2 ? 0 : Float.compare(t1.getTranslation().getZ(), t2.getTranslation().getZ());
            default:
                // Every view must carry the layout params type cast below, or this throws
                // ClassCastException.
                View v1 = (View) obj;
                View v2 = (View) obj2;
                int layoutConstant = WeightlessLinearLayout.e;
                return Float.compare(((WeightlessLinearLayout.a_2) v1.getLayoutParams()).b,
                        ((WeightlessLinearLayout.a_2) v2.getLayoutParams()).b);
        }
    }
}
