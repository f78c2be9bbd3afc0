/*
 * Binds the product editor's search bar to a ProductsEditorViewModel and a ProductSearchViewModel.
 * Four LiveData values are observed in local slots 0 to 3: search loading, back visibility, search
 * hint and progress visibility. Each change reaches onFieldChange, sets its own dirty bit and
 * leads to a bind pass. executeBindings uses bit masks so that only views whose inputs changed are
 * touched, and re-registers a LiveData only when its owner or its value changed. Taps on the
 * search and back icons reach handleClick, which acts on the editor view model read at tap time.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.listener.BindingClickListener;
import app.support2.AppUtil;
import com.talreza.android.R;

public class ProductEditorBinding2 extends ProductSearchBarBinding implements BindingClickListener.ClickHandler {

    /**
     * Only the search view is mapped by id, into slot 5. Slots 0 to 4 are the container, back
     * icon, search icon, hint text and progress bar.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /* flag mapping
        flag 0 (0x1L): searchViewModel.loading
        flag 1 (0x2L): editorViewModel.isBackVisible
        flag 2 (0x4L): editorViewModel.searchHint
        flag 3 (0x8L): editorViewModel.progressVisible
        flag 4 (0x10L): editorViewModel
        flag 5 (0x20L): searchViewModel
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): View.GONE
        flag 8 (0x100L): View.VISIBLE
    flag mapping end*/
    public long dirtyFlags = -1L;

    /**
     * Callback id 2. It is attached to the search icon and fires editorViewModel.searchClickEvent.
     */
    public final View.OnClickListener mutationListener;

    /**
     * Callback id 1. It is attached to the back icon and collapses the search through
     * setSearchExpanded(false).
     */
    public final View.OnClickListener toggleListener;

    static {
        viewIds.put(R.id.search_view, 5);
    }

    public ProductEditorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ProductEditorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves slots 0 to 3 for the observed LiveData, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.SearchView) bindings[5]
        );
        this.searchIcon.setTag(null);
        this.backIcon.setTag(null);
        this.hintText.setTag(null);
        this.progressBar.setTag(null);
        this.container.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        this.mutationListener = new BindingClickListener(this, 2);
        this.toggleListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void handleClick(int callbackId, View view) {
        // Each case reads mEditorViewModel into a local, so a setter on another thread cannot
        // change it between the null check and the call. With no editor view model the tap is
        // ignored.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                com.talreza.android.product.ui.ProductsEditorViewModel editorViewModel = this.mEditorViewModel;
                if (editorViewModel != null) {
                    editorViewModel.setSearchExpanded(false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.talreza.android.product.ui.ProductsEditorViewModel editorViewModel = this.mEditorViewModel;
                // Unit.INSTANCE is the event payload. setValue needs the main thread, where clicks
                // are delivered.
                if (editorViewModel != null) {
                    ((androidx.lifecycle.MutableLiveData) editorViewModel.searchClickEvent).setValue(kotlin.Unit.INSTANCE);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask in executeBindings (94, 82, 84, 88, 97, 64), so a full
            // rebind recomputes every view and attaches both listeners.
            dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public void setEditorViewModel(com.talreza.android.product.ui.ProductsEditorViewModel editorViewModel) {
        this.mEditorViewModel = editorViewModel;
        synchronized (this) {
            // Bit 16 is in masks 82, 84 and 88, so all three editor-driven views and their
            // registrations are refreshed.
            this.dirtyFlags |= 16L;
        }
        // Property ids 18 and 24 match the ids setVariable routes to these two setters.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public void setSearchViewModel(com.talreza.android.product.ui.search.ProductSearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            // Bit 32 only meets mask 97, so a new search view model affects only the loading
            // registration and the progress bar.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 loading, 1
        // back, 2 hint, 3 progress.
        switch (localFieldId) {
            case 0:
                return onChangeSearchViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeEditorViewModelIsBackVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeEditorViewModelSearchHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeEditorViewModelProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> searchViewModelLoading
            , int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Returning true leads to
        // a bind pass with bit 1, which only mask 97 tests.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditorViewModelIsBackVisible(androidx.lifecycle.LiveData<java.lang.Boolean> editorViewModelIsBackVisible
            , int fieldId) {
        // Bit 2 sits only in mask 82, so only the back icon's visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditorViewModelSearchHint(androidx.lifecycle.LiveData<java.lang.String> editorViewModelSearchHint
            , int fieldId) {
        // Bit 4 sits only in mask 84, so only the hint text is rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditorViewModelProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> editorViewModelProgressVisible
            , int fieldId) {
        // Bit 8 sits only in mask 88, so only the search icon's visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are cleared under the lock, so a LiveData change that arrives during this pass
            // is kept for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String editorViewModelSearchHintGetValue = null;
        int searchViewModelLoadingViewVISIBLEViewGONE = 0;
        boolean searchViewModelLoading = false;
        java.lang.Boolean searchViewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> searchViewModelLoading1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> editorViewModelIsBackVisible = null;
        java.lang.Boolean editorViewModelIsBackVisibleGetValue = null;
        boolean editorViewModelProgressVisibleViewVISIBLEViewGONE = false;
        androidx.lifecycle.LiveData<java.lang.String> editorViewModelSearchHint = null;
        boolean editorViewModelIsBackVisibleViewVISIBLEViewGONE = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> editorViewModelProgressVisible = null;
        java.lang.Boolean editorViewModelProgressVisibleGetValue = null;
        com.talreza.android.product.ui.ProductsEditorViewModel editorViewModel = this.mEditorViewModel;
        com.talreza.android.product.ui.search.ProductSearchViewModel searchViewModel = this.mSearchViewModel;

        // 94 is the union of the three editor masks 82, 84 and 88. The editor view model is read
        // only when one of its inputs or a full rebind is pending.
        if ((dirtyFlags & 94L) != 0) {

            // 82 = full rebind 64 + editor 16 + back visibility 2. For example, a new
            // isBackVisible value sets bit 2: 2 & 82 = 2 runs this block, while 2 & 84 and 2 & 88
            // are 0, so the hint and search icon are left alone.
            if ((dirtyFlags & 82L) != 0) {

                    if (editorViewModel != null) {
                        // read editorViewModel.isBackVisible
                        editorViewModelIsBackVisible = editorViewModel.isBackVisible;
                    }
                    // Moves the slot 1 observer to the current model's LiveData, or only removes
                    // the old one when the model is null.
                    updateLiveDataRegistration(1, editorViewModelIsBackVisible);


                // A null LiveData or null value unboxes to false, and setVisibleOrGone receives
                // false for the back icon.
                if (editorViewModelIsBackVisible != null) {
                    // read editorViewModel.isBackVisible.getValue()
                    editorViewModelIsBackVisibleGetValue = editorViewModelIsBackVisible.getValue();
                }


                // read safeUnbox(editorViewModel.isBackVisible.getValue())
                editorViewModelIsBackVisibleViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(editorViewModelIsBackVisibleGetValue);
            }
            // 84 = 64 + 16 + hint 4. A null model or null value leaves the hint text null.
            if ((dirtyFlags & 84L) != 0) {

                    if (editorViewModel != null) {
                        // read editorViewModel.searchHint
                        editorViewModelSearchHint = editorViewModel.searchHint;
                    }
                    // Slot 2 follows the current model's searchHint.
                    updateLiveDataRegistration(2, editorViewModelSearchHint);


                if (editorViewModelSearchHint != null) {
                    // read editorViewModel.searchHint.getValue()
                    editorViewModelSearchHintGetValue = editorViewModelSearchHint.getValue();
                }
            }
            // 88 = 64 + 16 + progress 8. The resulting flag drives the search icon, not the
            // progress bar.
            if ((dirtyFlags & 88L) != 0) {

                    if (editorViewModel != null) {
                        // read editorViewModel.progressVisible
                        editorViewModelProgressVisible = editorViewModel.progressVisible;
                    }
                    // Slot 3 follows the current model's progressVisible.
                    updateLiveDataRegistration(3, editorViewModelProgressVisible);


                if (editorViewModelProgressVisible != null) {
                    // read editorViewModel.progressVisible.getValue()
                    editorViewModelProgressVisibleGetValue = editorViewModelProgressVisible.getValue();
                }


                // read safeUnbox(editorViewModel.progressVisible.getValue())
                editorViewModelProgressVisibleViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(editorViewModelProgressVisibleGetValue);
            }
        }
        // 97 = full rebind 64 + search view model 32 + loading 1. This block is independent of the
        // editor view model.
        if ((dirtyFlags & 97L) != 0) {

                if (searchViewModel != null) {
                    // read searchViewModel.loading
                    searchViewModelLoading1 = searchViewModel.loading;
                }
                // Slot 0 follows the current search model's loading LiveData, or is cleared when
                // there is none.
                updateLiveDataRegistration(0, searchViewModelLoading1);


            // A null LiveData or null value unboxes to false, which gives View.GONE below.
            if (searchViewModelLoading1 != null) {
                // read searchViewModel.loading.getValue()
                searchViewModelLoadingGetValue = searchViewModelLoading1.getValue();
            }


            // read safeUnbox(searchViewModel.loading.getValue())
            searchViewModelLoading = ViewDataBinding.safeUnbox(searchViewModelLoadingGetValue);
            if((dirtyFlags & 97L) != 0) {
                if(searchViewModelLoading) {
                        dirtyFlags |= 256L;
                }
                else {
                        dirtyFlags |= 128L;
                }
            }


                // read safeUnbox(searchViewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                searchViewModelLoadingViewVISIBLEViewGONE = (searchViewModelLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The progress-visible flag from the editor view model decides whether the search icon is
        // shown.
        if ((dirtyFlags & 88L) != 0) {

            AppUtil.INSTANCE.setVisibleOrGone(this.searchIcon, editorViewModelProgressVisibleViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind. The search icon gets callback 2 and the
        // back icon gets callback 1.
        if ((dirtyFlags & 64L) != 0) {

            this.searchIcon.setOnClickListener(mutationListener);
            this.backIcon.setOnClickListener(toggleListener);
        }
        if ((dirtyFlags & 82L) != 0) {

            AppUtil.INSTANCE.setVisibleOrGone(this.backIcon, editorViewModelIsBackVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 84L) != 0) {

            // The hint is written as-is. A null value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, editorViewModelSearchHintGetValue);
        }
        // Loading maps straight to a visibility constant. For example, loading true gives
        // View.VISIBLE and false gives View.GONE, so a hidden bar takes no space.
        if ((dirtyFlags & 97L) != 0) {

            this.progressBar.setVisibility(searchViewModelLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 18 goes to the editor setter and id 24 to the search setter. Any other id returns
        // false.
        if (18 == variableId) {
            setEditorViewModel((com.talreza.android.product.ui.ProductsEditorViewModel) variable);
            return true;
        }
        if (24 == variableId) {
            setSearchViewModel((com.talreza.android.product.ui.search.ProductSearchViewModel) variable);
            return true;
        }
        return false;
    }
}
