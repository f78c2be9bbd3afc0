/*
 * Abstract data-binding base for a header layout. It keeps a nested EditorGuideBinding for an
 * included layout, a root ConstraintLayout, title and body text views and an icon image, alongside
 * an EditorViewModel variable. A concrete subclass supplies the views through the constructor and
 * implements setViewModel.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.editor.impl.ui.EditorViewModel;

public abstract class EditorHeaderBinding extends ViewDataBinding {
    
    // views + bindings
    public final EditorGuideBinding includedHeader;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView bodyText;
    
    // variables
    public EditorViewModel viewModel;
    
    /**
     * The parameter names differ from the fields: titleTextView, icon and bodyTextView are stored
     * as titleText, iconImage and bodyText.
     */
    public EditorHeaderBinding(Object bindingComponent, View root, int localFieldCount, EditorGuideBinding includedHeader, ConstraintLayout rootLayout, AppCompatTextView titleTextView, AppCompatImageView icon, AppCompatTextView bodyTextView) {
        super(bindingComponent, root, localFieldCount);
        
        this.includedHeader = includedHeader;
        this.rootLayout = rootLayout;
        this.titleText = titleTextView;
        this.iconImage = icon;
        this.bodyText = bodyTextView;
    }
    
    // variables
    public abstract void setViewModel(EditorViewModel viewModel);
}
