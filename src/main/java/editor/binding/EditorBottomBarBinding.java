/*
 * Abstract data-binding base for a bottom bar layout: it keeps a root ConstraintLayout and two
 * image views in final fields, plus an EditorViewModel variable. It leaves setViewModel to a
 * subclass such as EditorImageButtonsBinding, which finds the views and passes them in.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.editor.impl.ui.EditorViewModel;

public abstract class EditorBottomBarBinding extends ViewDataBinding {
    
    // views + bindings
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    
    // variables
    public EditorViewModel viewModel;
    
    /**
     * The parameter names firstImage and secondImage end up in the fields firstIcon and
     * secondIcon; localFieldCount tells ViewDataBinding how many observed LiveData slots the
     * subclass uses.
     */
    public EditorBottomBarBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView firstImage, AppCompatImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        
        this.rootLayout = rootLayout;
        this.firstIcon = firstImage;
        this.secondIcon = secondImage;
    }
    
    // variables
    public abstract void setViewModel(EditorViewModel viewModel);
}
