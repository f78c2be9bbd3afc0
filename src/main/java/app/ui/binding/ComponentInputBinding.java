/*
 * Holds the edit text and label of a labelled input component; ComponentInputBindingImpl
 * constructs it from four mapped slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentInputBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The container argument is not stored; editText and componentInputLabel come from slots 3 and
     * 2.
     */
    public ComponentInputBinding(final Object component, final View root, final int unused1, final ConstraintLayout container, final AppCompatEditText editText, final AppCompatTextView label) {
        super(component, root, unused1);
        this.editText   = editText;
        this.componentInputLabel = label;
    }

    public final AppCompatEditText  editText;
    public final AppCompatTextView  componentInputLabel;
}
