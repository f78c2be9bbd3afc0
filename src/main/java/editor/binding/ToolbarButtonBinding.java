package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.editor.impl.ui.EditorViewModel;

/**
 * Abstract binding for a toolbar button. setViewModel is left to a subclass.
 */
public abstract class ToolbarButtonBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;

    /**
     * The first text view becomes titleText and the AppCompatButton becomes actionButton. Order
     * matters because several arguments share a type.
     */
    public ToolbarButtonBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView2, View view2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.actionButton = appCompatButton;
    }

    public abstract void setViewModel(EditorViewModel viewModel);
}
