/*
 * Defines the editor toolbar binding's public surface: a view model slot and eight final view
 * references. The subclass fills these from its layout mapping and then updates them from
 * LiveData. Subclasses must implement setViewModel so that a new model leads to a rebind.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.editor.impl.ui.EditorViewModel;

public abstract class EditorLayoutBinding extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding, which reserves that many observable slots for later
     * updateLiveDataRegistration calls. Each view argument below is stored as given.
     */
    public EditorLayoutBinding(final Object bindingComponent, final View root, final int localFieldCount,
                               final Guideline centerGuideline, final AppCompatImageView leftIcon, final AppCompatImageView rightIcon, final ConstraintLayout container,
                               final AppCompatImageView shareIcon, final AppCompatTextView titleText, final AppCompatImageView closeIcon,
                               final AppCompatImageView moreIcon, final AppCompatImageView badgeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.moreIcon = moreIcon;
        this.badgeIcon = badgeIcon;
    }

    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * Read on every rebind and click; it may be null, in which case the subclass leaves its flags
     * at false and ignores clicks.
     */
    public EditorViewModel viewModel;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout container;
    public final AppCompatImageView shareIcon;
    public final AppCompatTextView titleText;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView moreIcon;
    public final AppCompatImageView badgeIcon;
}
