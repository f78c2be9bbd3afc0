/*
 * Typed access to the fragment_tooltips layout, offering one button and one title text plus an
 * inflation entry point that returns the layout's generated subclass.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import com.talreza.android.editor.impl.ui.EditorViewModel;

/**
 * Base binding of the tooltips screen (fragment_tooltips). setViewModel is left to a subclass.
 */
public abstract class ToolbarButtonBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;

    /**
     * Of the views received, the first AppCompatTextView becomes titleText and the AppCompatButton
     * becomes actionButton.
     */
    public ToolbarButtonBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView2, View view2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.actionButton = appCompatButton;
    }

    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * Inflates fragment_tooltips, not a toolbar button layout; attachToRoot decides whether the
     * result is added to root.
     */
    public static ToolbarButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tooltips, root, attachToRoot);
    }
}
