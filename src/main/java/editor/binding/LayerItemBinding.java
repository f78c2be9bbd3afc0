/*
 * Abstract data-binding base for the editor_layer_item layout. It holds five views and two
 * variables, a LayerItem and the EditorViewModel, whose setters a subclass implements. It has no
 * getters, so the stored values are only reachable through the protected fields.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import com.talreza.android.editor.impl.ui.EditorViewModel;

import editor.layers.LayerItem;

public abstract class LayerItemBinding extends ViewDataBinding {
    public final AppCompatTextView badge;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final AppCompatImageView indicator;
    public final AppCompatTextView label;
    protected LayerItem mItem;
    protected EditorViewModel mViewModel;

    /**
     * Parameter order differs from field order. The first text view becomes label and the second
     * badge, and the three image views become iconLeft, iconRight and indicator in turn.
     */
    public LayerItemBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2, Barrier barrier, AppCompatImageView appCompatImageView3, View view2) {
        super(obj, view, i);
        this.label = appCompatTextView;
        this.iconLeft = appCompatImageView;
        this.iconRight = appCompatImageView2;
        this.badge = appCompatTextView2;
        this.indicator = appCompatImageView3;
    }

    public abstract void setItem(LayerItem layerItem);

    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * Inflates editor_layer_item through DataBindingUtil, which returns the layout's generated
     * subclass; attachToRoot decides whether the new row is added to root.
     */
    public static LayerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_layer_item, root, attachToRoot);
    }
}
