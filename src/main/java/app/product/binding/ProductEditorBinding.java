/*
 * Binds the category editor layout and switches between a category product list and a search
 * result grid. Three setters store a view model and set its dirty bit. executeBindings then reads
 * searchViewModel.results, searchViewModel.hasSearched and categoryViewModel.products, registers
 * each LiveData in its own local field, and writes to the recycler and the included search grid.
 * It passes the search and editor view models down to the included search bar. Changes from the
 * registered LiveData come in through onFieldChange, which sets the matching bit, and each pass
 * ends by executing both included bindings.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.category.ProductCategoryViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

import java.util.List;


public class ProductEditorBinding extends ProductEditorBaseBinding {

    /**
     * Seven slots: 0 the root container, 1 the ConstraintLayout that holds both includes, 2 the
     * recycler, 3 and 4 the search bar and grid includes, and 5 and 6 the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                1, new String[] {"layout_search", "product_search_grid"}, new int[] {3, 4},
                new int[] {R.layout.layout_search, R.layout.product_search_grid}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.separator_inner, 6);
    }

    // Bits of the bound values that still have to be applied to the views
    public long mDirtyFlags = -1L;

    public ProductEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching the five cases of onFieldChange.
        super(bindingComponent, root, 5,
              (RecyclerView) bindings[2],
              (LinearLayoutCompat) bindings[0],
              (ProductListBaseBinding) bindings[4],
              (ProductSearchBarBinding) bindings[3],
              (LinearLayoutCompat) bindings[5],
              (View) bindings[6]);
        this.recyclerView.setTag(null);
        this.layoutContainer.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // make this binding the parent of the included ones
        setContainedBinding(this.productSearchGridInclude);
        setContainedBinding(this.searchLayout);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 results, 2 hasSearched, 4 and 16 from the nested handlers, 8 category
        // products, 0x20 editor, 0x40 search and 0x80 category view model, 0x100 full rebind.
        long dirtyFlags                      = 0;
        int recyclerViewVISIBLEHasSearchedInt320INVISIBLE = 0;
        List<ImageProduct> productsValue        = null;
        int layoutSearchGridVISIBLEHasSearchedInt320INVISIBLE = 0;
        List<ImageProduct> categoryProductsValue = null;

        synchronized (this) {
            final long dirtyFlags1 = this.mDirtyFlags;
            dirtyFlags = dirtyFlags1;
            this.mDirtyFlags = 0;
        }
        ProductsEditorViewModel editorViewModel = this.mEditorViewModel;
        ProductSearchViewModel searchViewModel = this.mSearchViewModel;
        ProductCategoryViewModel categoryViewModel = this.mCategoryViewModel;
        // Mask 0x141 means the results changed, a new search view model arrived, or a full rebind
        // was asked for. With a null search view model, null is registered in field 0, which
        // removes the old observer, and the grid gets a null list.
        if ((dirtyFlags & 0x141L) != 0) {
            // read searchViewModel.results
            LiveData<List<ImageProduct>> searchViewModelResults = null;
            if (searchViewModel != null) {
                searchViewModelResults = searchViewModel.results;
            }
            this.updateLiveDataRegistration(0, searchViewModelResults);


            // read searchViewModel.results.value
            productsValue = searchViewModelResults != null ? searchViewModelResults.getValue() :
                            null;
        }
        // Example: hasSearched true gives the recycler GONE and the grid VISIBLE. False, null or a
        // missing view model unboxes to false and shows the category list instead.
        if ((dirtyFlags & 0x142L) != 0) {
            // read searchViewModel.hasSearched
            LiveData<Boolean> searchViewModelHasSearched = null;
            if (searchViewModel != null) {
                searchViewModelHasSearched = searchViewModel.hasSearched;
            }
            this.updateLiveDataRegistration(1, searchViewModelHasSearched);


            // read searchViewModel.hasSearched.boxedValue
            Boolean searchViewModelBoxingBoxedHasSearchedBoolean = searchViewModelHasSearched != null ?
                                                                   searchViewModelHasSearched.getValue() :
                                                                   null;

            // read searchViewModel.hasSearched ? true : false
            boolean searchViewModelHasSearchedInt = ViewDataBinding.safeUnbox(
                    searchViewModelBoxingBoxedHasSearchedBoolean);

            if ((dirtyFlags & 0x142L) != 0) {
                if (searchViewModelHasSearchedInt) {
                    dirtyFlags |= 1024L | 4096L;
                }
                else {
                    dirtyFlags |= 512L | 2048L;
                }
            }

            // read searchViewModel.hasSearched ? View.GONE : View.VISIBLE
            recyclerViewVISIBLEHasSearchedInt320INVISIBLE = (searchViewModelHasSearchedInt) ?
                                                            (View.GONE) :
                                                            (View.VISIBLE);
            // read searchViewModel.hasSearched ? View.VISIBLE : View.GONE
            layoutSearchGridVISIBLEHasSearchedInt320INVISIBLE = (searchViewModelHasSearchedInt) ?
                                                                (View.VISIBLE) : (View.GONE);
        }
        // Mask 0x188 reacts to a new products value, a new category view model or a full rebind.
        if ((dirtyFlags & 0x188L) != 0) {
            // read categoryViewModel.products
            LiveData<List<ImageProduct>> categoryViewModelProducts = null;
            if (categoryViewModel != null) {
                categoryViewModelProducts = categoryViewModel.products;
            }
            this.updateLiveDataRegistration(3, categoryViewModelProducts);


            // read categoryViewModel.products.value
            categoryProductsValue = categoryViewModelProducts != null ?
                                    categoryViewModelProducts.getValue() : null;
        }
        // A null list is passed when there is no category view model or no value yet.
        if ((dirtyFlags & 0x188L) != 0) {
            ProductBindingAdapters.bindProducts(categoryProductsValue, this.recyclerView);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVISIBLEHasSearchedInt320INVISIBLE);
            // The grid is toggled through its include's root view, always opposite to the
            // recycler, so exactly one of the two shows.
            this.productSearchGridInclude.getRoot().setVisibility(layoutSearchGridVISIBLEHasSearchedInt320INVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Search results reach the grid only when the results or the search view model
            // changed.
            this.productSearchGridInclude.setProducts(productsValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The view models are passed down before the executeBindingsOn calls below, so the
            // included bindings apply them in this same pass.
            this.searchLayout.setSearchViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.searchLayout.setEditorViewModel(editorViewModel);
        }
        executeBindingsOn(this.searchLayout);
        executeBindingsOn(this.productSearchGridInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or either include still has changes it has not applied.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchLayout.hasPendingBindings()) {
            return true;
        }
        if (this.productSearchGridInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates both includes, so a full rebind reaches every view in the layout.
            this.mDirtyFlags = 256L;
        }
        this.searchLayout.invalidateAll();
        this.productSearchGridInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id to a handler that sets one dirty bit. Returning true
        // makes the base class schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeSearchViewModelResults((LiveData<List<ImageProduct>>) object,
                                                      fieldId);
            case 1:
                return onChangeSearchViewModelHasSearched((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLayoutSearch((ProductListBaseBinding) object, fieldId);
            case 3:
                return onChangeCategoryViewModelProducts((LiveData<List<ImageProduct>>) object, fieldId);
            case 4:
                return onChangeProductSearchGrid((ProductSearchBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the includes observe their own LiveData under the same
        // lifecycle.
        this.searchLayout.setLifecycleOwner(lifecycleOwner);
        this.productSearchGridInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCategoryViewModel(ProductCategoryViewModel CategoryViewModel) {
        this.mCategoryViewModel = CategoryViewModel;
        synchronized (this) {
            // Bit 0x80 reruns the category products block, which re-registers field 3 on the new
            // view model's LiveData.
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void setEditorViewModel(ProductsEditorViewModel EditorViewModel) {
        this.mEditorViewModel = EditorViewModel;
        synchronized (this) {
            // Bit 0x20 only reaches the search bar's editor view model; no view in this layout
            // reads it.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setSearchViewModel(ProductSearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized (this) {
            // Bit 0x40 is in masks 0x141, 0x142 and 0x140, so the results, the visibility and the
            // search bar's view model are all refreshed.
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    // field id 0 in the handlers below means the whole observable changed
    private boolean onChangeProductSearchGrid(ProductSearchBarBinding ProductSearchGrid,
                                              int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelHasSearched(LiveData<Boolean> SearchViewModelHasSearched,
                                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 reruns only the visibility toggle.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategoryViewModelProducts(LiveData<List<ImageProduct>> CategoryViewModelProducts,
                                                      int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 reruns only the category list binding.
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelResults(LiveData<List<ImageProduct>> SearchViewModelResults,
                                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 reruns only the grid's product list.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutSearch(ProductListBaseBinding LayoutSearch,
                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids mirror the notifyPropertyChanged ids used in the three setters.
        if (24 == variableId) {
            setCategoryViewModel((ProductCategoryViewModel) variable);
            return true;
        }
        if (18 == variableId) {
            setEditorViewModel((ProductsEditorViewModel) variable);
            return true;
        }
        if (21 == variableId) {
            setSearchViewModel((ProductSearchViewModel) variable);
            return true;
        }
        return false;
    }
}
