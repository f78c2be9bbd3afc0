/*
 * Holds the label and value text views of a selection component, filled by
 * ComponentSelectionBindingImpl from slots 1 and 2.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentSelectionBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * label must come first and value second; both are stored as passed.
     */
    public ComponentSelectionBinding(final Object component, final View root, final int unused1, final AppCompatTextView label, final AppCompatTextView value) {
        super(component, root, unused1);
        this.componentSelectionLabel = label;
        this.componentSelectionValue = value;
    }

    public final AppCompatTextView  componentSelectionLabel;
    public final AppCompatTextView  componentSelectionValue;
}
