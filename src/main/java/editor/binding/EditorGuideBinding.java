/*
 * Abstract data-binding base for a layout with a primary and a secondary image view and an
 * EditorViewModel variable. EditorToolbarBinding extends it, passing in the views it maps from the
 * inflated layout and implementing setViewModel.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.editor.impl.ui.EditorViewModel;

public abstract class EditorGuideBinding extends ViewDataBinding {
    
    // views + bindings
    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    
    // variables
    public EditorViewModel viewModel;
    
    /**
     * Subclasses pass views they have already located; localFieldCount reserves the observer
     * slots, so EditorToolbarBinding passes 3 for its three LiveData values.
     */
    public EditorGuideBinding(Object bindingComponent, View root, int localFieldCount, Guideline guide, AppCompatImageView primaryImage, AppCompatImageView secondaryImage) {
        super(bindingComponent, root, localFieldCount);
        
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
    
    // variables
    public abstract void setViewModel(EditorViewModel viewModel);
}
