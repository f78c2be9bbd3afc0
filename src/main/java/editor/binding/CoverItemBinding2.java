/*
 * Abstract data-binding base for a row built from the editor_cover_product_item layout. It exposes
 * four views and three bindable variables: the view model, a product item and a selected flag,
 * whose setters a subclass implements. The getters read protected fields that nothing in this
 * class assigns, so they stay null until a subclass setter fills them.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem;

public abstract class CoverItemBinding2 extends ViewDataBinding {
    public final AppCompatImageView coverImage;
    public final AppCompatImageView removeImage;
    public final View divider;
    public final AppCompatTextView titleText;
    protected EditorViewModel mViewModel;
    protected CoverItem.ProductItem mProduct;
    protected Boolean mSelected;

    /**
     * Views arrive in layout order and map one to one: the first image becomes coverImage, the
     * second removeImage, the plain View divider and the text view titleText. The int i is the
     * local field count passed on to ViewDataBinding.
     */
    public CoverItemBinding2(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, View view2, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.coverImage = appCompatImageView;
        this.removeImage = appCompatImageView2;
        this.divider = view2;
        this.titleText = appCompatTextView;
    }

    public EditorViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EditorViewModel viewModel);

    public CoverItem.ProductItem getProduct() {
        return mProduct;
    }

    public abstract void setProduct(CoverItem.ProductItem productItem);

    public Boolean getSelected() {
        return mSelected;
    }

    public abstract void setSelected(Boolean bool);

    /**
     * DataBindingUtil picks the generated subclass for this layout id, so the result is a concrete
     * binding and never this abstract class itself.
     */
    public static CoverItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_cover_product_item, root, attachToRoot);
    }
}
