/*
 * Code that inflates fragment_layers uses this base to get typed references to two action buttons,
 * a title and a drag-and-drop list, along with the view model. The concrete subclass generated for
 * the layout is what inflate actually returns.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

/**
 * Base binding of the layer list (fragment_layers), holding its buttons, title and reorderable list.
 * setViewModel is left to a subclass.
 */
public abstract class ProductPickerBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final DragDropSwipeRecyclerView productList;
    public final AppCompatTextView titleText;
    /**
     * This field is public, unlike the protected variable fields in the other bindings here.
     * Nothing in this class assigns it, so it stays null until a subclass or caller sets it.
     */
    public EditorViewModel viewModel;

    /**
     * The first MaterialButton becomes cancelButton and the second confirmButton, then the text
     * view becomes titleText and the list becomes productList.
     */
    public ProductPickerBinding(Object obj, View view, int i, LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2, AppCompatTextView appCompatTextView, DragDropSwipeRecyclerView dragDropSwipeRecyclerView) {
        super(obj, view, i);
        this.cancelButton = materialButton;
        this.confirmButton = materialButton2;
        this.titleText = appCompatTextView;
        this.productList = dragDropSwipeRecyclerView;
    }

    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * DataBindingUtil returns the generated subclass for fragment_layers; the cast to this base
     * type happens through the generic return.
     */
    public static ProductPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_layers, root, attachToRoot);
    }
}
