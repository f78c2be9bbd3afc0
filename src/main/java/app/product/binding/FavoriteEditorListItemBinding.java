/*
 * Binds one favorite-editor card to a FavoriteEditorListViewModel. The constructor maps the
 * layout's views into slots, tags the root with this binding and schedules a full rebind. On that
 * rebind, executeBindings attaches the one click listener to the card. setViewModel only stores
 * the model and marks it dirty. handleClick reads the model when the tap happens and posts a back
 * effect to it, so the model can be set before or after the first bind.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.listener.BindingClickListener;
import com.talreza.android.R;

public class FavoriteEditorListItemBinding extends FavoriteEditorListItemBindingBase implements BindingClickListener.ClickHandler {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. The constructor
     * casts slots 1 to 5 for the base class and slot 0 for the card.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final View.OnClickListener clickListener;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.container_card_favorite, 1);
        viewIds.put(R.id.container_heart, 2);
        viewIds.put(R.id.container_card_favorite_image, 3);
        viewIds.put(R.id.container_card_favorite_count, 4);
        viewIds.put(R.id.container_card_favorite_title, 5);
    }

    public FavoriteEditorListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the card plus the five views listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FavoriteEditorListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.FrameLayout) bindings[2]
        );
        // Clears the tag mapBindings used to find the card, so the tag is free once mapping is
        // done.
        this.cardView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        root.setTag(R.id.dataBinding, this);
        // Callback id 1 comes back to handleClick. It is the only callback, so handleClick never
        // checks the id.
        this.clickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // setters can run on other threads, so the bits are only read under the lock.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setViewModel(com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 wakes a bind pass but no view depends on it; the model is read only in
            // handleClick.
            dirtyFlags |= 1L;
        }
        // Uses the same property id 5 that setVariable routes to this setter.
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a change that arrives during this pass
            // stays set for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit 2 does anything here. A model change alone leaves the views as
        // they are.
        if ((dirtyFlags & 2L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void handleClick(int callbackId, android.view.View arg0) {
        // localize variables for thread safety
        com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // setValue delivers the effect at once. LiveData allows this only on the main thread,
            // which is where view clicks arrive.
            viewModel.getEffects().setValue(favorite.state.FavoriteEditorEffect.ProductInfoEffect.ProductInfoBackEffect.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel) variable);
            return true;
        }
        return false;
    }
}
