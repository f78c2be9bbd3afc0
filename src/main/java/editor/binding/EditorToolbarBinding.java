/*
 * Binds a toolbar with two image buttons to EditorViewModel. Three LiveData values from the view
 * model drive it: cover ready sets whether the primary image is visible, cover mode sets its
 * selected state, and overlay visible sets the secondary image's selected state. Taps come back
 * through BindingClickListener ids to onClick, which calls confirmCover or toggleOverlay on
 * editorDrawing. LiveData changes and setViewModel OR bits into dirtyFlags, and executeBindings
 * clears them under the lock and re-reads only the LiveData whose mask is hit.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;
import androidx.databinding.DataBindingComponent;

public class EditorToolbarBinding extends EditorGuideBinding implements BindingClickListener.ClickCallback {
    
    /**
     * The center guideline has an id but no binding tag, so it is looked up by id into slot 3.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.center_guideline, 3);
    }
    
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in the cover-ready, cover-mode and overlay-visible
     * LiveData, 0x8 a new view model and 0x10 a full invalidation.
     */
    public long dirtyFlags = -1L;
    
    // click listeners
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    
    public EditorToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the root at 0, the two images at 1 and 2, and the guideline at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    
    private EditorToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves the observer slots 0 to 2 that updateLiveDataRegistration
        // uses below.
        super(bindingComponent, root,
                3,
                (Guideline) bindings[3],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2]
        );
        
        // set bindings
        primaryImage.setTag(null);
        secondaryImage.setTag(null);
        // set views
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        
        // set click listeners
        firstClickListener = new BindingClickListener(EditorToolbarBinding.this, 1);
        // Id 1 is attached to primaryImage and id 2 to secondaryImage in executeBindings.
        secondClickListener = new BindingClickListener(EditorToolbarBinding.this, 2);
        
        invalidateAll();
    }
    
    @Override
    public final void onClick(int viewId, View view) {
        // The primary image confirms the cover and the secondary one toggles the overlay; both do
        // nothing until a view model is set.
        switch (viewId) {
            case 1:
                EditorViewModel viewModel = this.viewModel;
                
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.editorDrawing.confirmCover();
                }
                break;
            
            case 2:
                viewModel = this.viewModel;
                
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.editorDrawing.toggleOverlay();
                }
                break;
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a LiveData change that lands mid-bind for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        // variables
        boolean extensionVisibleNotNull = false;
        boolean extensionSelectedNotNull = false;
        boolean primaryImageSelectedNotNull = false;
        
        // liveData
        EditorViewModel mdrawingState = viewModel;
        LiveData<Boolean> liveData0 = null;
        boolean mdrawingStateCoverReadyValue = false;
        LiveData<Boolean> mdrawingStateCoverModeLiveData1 = null;
        boolean mdrawingStateCoverModeValue = false;
        LiveData<Boolean> mdrawingStateOverlayVisibleLiveData2 = null;
        boolean mdrawingStateOverlayVisibleValue = false;
        
        // Each LiveData has its own mask made of its change bit plus 0x8 and 0x10: 0x19 for cover
        // ready, 0x1a for cover mode and 0x1c for overlay visible.
        if ((dirtyFlags & 0x19L) != 0) {
            if (mdrawingState != null) {
                liveData0 = mdrawingState.getCoverReady();
            }
            // With no view model null is registered, which drops the observer on that slot and
            // leaves the value false; safeUnbox also maps a null value to false.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                mdrawingStateCoverReadyValue = safeUnbox(liveData0.getValue());
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (mdrawingState != null) {
                mdrawingStateCoverModeLiveData1 = mdrawingState.isCoverModeEnabled();
            }
            updateLiveDataRegistration(1, mdrawingStateCoverModeLiveData1);
            if (mdrawingStateCoverModeLiveData1 != null) {
                mdrawingStateCoverModeValue = safeUnbox(mdrawingStateCoverModeLiveData1.getValue());
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (mdrawingState != null) {
                mdrawingStateOverlayVisibleLiveData2 = mdrawingState.getOverlayVisible();
            }
            updateLiveDataRegistration(2, mdrawingStateOverlayVisibleLiveData2);
            if (mdrawingStateOverlayVisibleLiveData2 != null) {
                mdrawingStateOverlayVisibleValue = safeUnbox(mdrawingStateOverlayVisibleLiveData2.getValue());
            }
        }
        
        // Example: a cover-mode change alone gives flags 0x2; 0x2 & 0x1a is non-zero while 0x2 &
        // 0x19 and 0x2 & 0x1c are zero, so only primaryImage.setSelected runs.
        if ((dirtyFlags & 0x19L) != 0) {
            extensionVisibleNotNull = mdrawingStateCoverReadyValue;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            extensionSelectedNotNull = mdrawingStateCoverModeValue;
            primaryImageSelectedNotNull = mdrawingStateCoverModeValue;
        }
        
        // callbacks
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full invalidation.
            primaryImage.setOnClickListener(firstClickListener);
            secondaryImage.setOnClickListener(secondClickListener);
        }
        
        // views
        if ((dirtyFlags & 0x1aL) != 0) {
            // The primary image shows as selected while cover mode is on.
            primaryImage.setSelected(primaryImageSelectedNotNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Its visibility follows cover ready, passed to AppUtil.setVisibleOrGone.
            AppUtil.setVisibleOrGone(primaryImage, extensionVisibleNotNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The secondary image shows as selected while the overlay is visible.
            secondaryImage.setSelected(mdrawingStateOverlayVisibleValue);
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
            // 0x10 alone hits all three LiveData masks and the listener mask, so a full
            // invalidation rebinds everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int viewId, Object view, int viewIdWithDifferentObject) {
        // Slots 0, 1 and 2 match the updateLiveDataRegistration calls; a change with field id 0
        // sets that slot's bit, and returning true lets the base class schedule a rebind.
        switch (viewId) {
            case 0: {    // cover ready
                LiveData<Boolean> mdrawingStateMapped0 = (LiveData<Boolean>) view;
                
                boolean dirtyFlagsChanged = (viewIdWithDifferentObject == 0);
                if (dirtyFlagsChanged) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                
                return false;
            }
            
            case 1: {    // cover mode
                LiveData<Boolean> mdrawingStateCoverMode = (LiveData<Boolean>) view;
                
                boolean dirtyFlagsChanged = (viewIdWithDifferentObject == 0);
                if (dirtyFlagsChanged) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                
                return false;
            }
            
            case 2: {    // overlay visible
                LiveData<Boolean> mdrawingStateOverlayVisible = (LiveData<Boolean>) view;
                
                boolean dirtyFlagsChanged = (viewIdWithDifferentObject == 0);
                if (dirtyFlagsChanged) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                
                return false;
            }
        
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id 24 belongs here; false tells the caller that this layout does not
        // use the variable.
        if (variableId != 24) {
            return false;
        }
        setViewModel((EditorViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(EditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 sits in all three LiveData masks, so the next bind re-reads every LiveData from
            // the new model and re-registers the observers.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    
}
