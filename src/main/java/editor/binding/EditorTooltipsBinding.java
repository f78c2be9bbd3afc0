/*
 * Abstract data-binding base for a tooltips layout. It holds a logo image, an included
 * EditorGuideBinding, title and description text views, two RecyclerViews (top and bottom) and an
 * EditorViewModel variable. A concrete subclass finds the views in the inflated layout, passes
 * them to the constructor and implements setViewModel.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.editor.impl.ui.EditorViewModel;

public abstract class EditorTooltipsBinding extends ViewDataBinding {
    
    // views + bindings
    public final AppCompatImageView logoImage;
    public final EditorGuideBinding includedHeader;
    public final AppCompatTextView titleText;
    public final RecyclerView topList;
    public final AppCompatTextView descriptionText;
    public final RecyclerView bottomList;
    
    // variables
    public EditorViewModel viewModel;
    
    /**
     * The logo, header, text and list arguments are stored in fields of matching name after
     * ViewDataBinding is set up with the root and the count of observed fields.
     */
    public EditorTooltipsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView logoImage, EditorGuideBinding includedHeader, AppCompatTextView titleText, RecyclerView topList, AppCompatTextView descriptionText, RecyclerView bottomList, View separatorView) {
        super(bindingComponent, root, localFieldCount);
        
        this.logoImage = logoImage;
        this.includedHeader = includedHeader;
        this.titleText = titleText;
        this.topList = topList;
        this.descriptionText = descriptionText;
        this.bottomList = bottomList;
    }
    
    // variables
    public abstract void setViewModel(EditorViewModel viewModel);
}
