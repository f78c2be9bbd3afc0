/*
 * Abstract data-binding base for the tutorial screen: it keeps an icon image, a RecyclerView for
 * the tutorial list and a TutorialViewModel variable, and leaves setViewModel to a subclass.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.tutorial.TutorialViewModel;

public abstract class TutorialListBinding extends ViewDataBinding {
    
    public static final int DEFAULT_VALUE = 0;
    
    // views + bindings
    public final AppCompatImageView iconImage;
    public final RecyclerView tutorialList;
    
    // variables
    public TutorialViewModel viewModel;
    
    public TutorialListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, RecyclerView tutorialList) {
        super(bindingComponent, root, localFieldCount);
        
        this.iconImage = iconImage;
        this.tutorialList = tutorialList;
    }
    
    // variables
    public abstract void setViewModel(TutorialViewModel viewModel);

    /**
     * DataBindingUtil.inflate inflates R.layout.fragment_tutorial into root, attaching it only
     * when attachToRoot is true, and returns the binding registered for that layout as this type.
     */
    public static TutorialListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, root, attachToRoot);
    }
}
