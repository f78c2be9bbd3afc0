/*
 * Binds a bottom bar of two icons to EditorViewModel. The root layout's visibility follows the
 * bottomDelegate's session-busy LiveData, and taps on the icons come back through
 * BindingClickListener ids to onClick, which ends or starts a session. Setters and LiveData
 * changes OR bits into dirtyFlags and request a rebind; executeBindings then reads and clears the
 * flags under the lock and updates only the views whose bits are set.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;
import androidx.databinding.DataBindingComponent;

public class EditorImageButtonsBinding extends EditorBottomBarBinding implements BindingClickListener.ClickCallback {
    
    /**
     * Bit 1 marks a change in the session-busy LiveData, bit 2 a new view model and bit 4 a full
     * invalidation; the constructor's invalidateAll replaces the starting -1 with 4.
     */
    public long dirtyFlags = -1L;
    
    // click listeners
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener firstClickListener;
    
    public EditorImageButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root layout at 0 and the two icons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    
    private EditorImageButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                1,
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2]
        );
        
        // set bindings
        rootLayout.setTag(null);
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        
        // set click listeners
        secondClickListener = new BindingClickListener(EditorImageButtonsBinding.this, 2);
        // These ids are the cases onClick switches on; executeBindings attaches id 1 to firstIcon
        // and id 2 to secondIcon.
        firstClickListener = new BindingClickListener(EditorImageButtonsBinding.this, 1);
        
        invalidateAll();
    }
    
    /**
     * Each case reads the view model at tap time and does nothing while it is null, so taps before
     * setViewModel are ignored.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                EditorViewModel viewModel = this.viewModel;
                
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.bottomDelegate.finishSession();
                }
                break;
            
            case 2:
                viewModel = this.viewModel;
                
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.bottomDelegate.startSession();
                }
                break;
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        // variables
        boolean extensionNotNullNotNull1 = false;
        
        // liveData
        EditorViewModel bottomDelegateDelegate = viewModel;
        LiveData<Boolean> liveData0 = null;
        boolean bottomDelegateDelegateIsSessionBusyValue = false;
        
        // Mask 7 covers all three bits, so the LiveData is re-read after a LiveData change, a new
        // view model or a full invalidation.
        if ((dirtyFlags & 7) != 0) {
            if (bottomDelegateDelegate != null) {
                liveData0 = bottomDelegateDelegate.bottomDelegate.isSessionBusy();
            }
            // Registering slot 0 observes the current LiveData and replaces any earlier one; with
            // no view model null is registered and the busy flag stays false.
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                // safeUnbox turns a null value into false.
                bottomDelegateDelegateIsSessionBusyValue = safeUnbox(liveData0.getValue());
            }
            extensionNotNullNotNull1 = bottomDelegateDelegateIsSessionBusyValue;
        }
        
        // views
        if ((dirtyFlags & 7) != 0) {
            AppUtil.setVisibleOrGone(rootLayout, extensionNotNullNotNull1);
        }
        // callbacks
        if ((dirtyFlags & 4) != 0) {
            firstIcon.setOnClickListener(firstClickListener);
            secondIcon.setOnClickListener(secondClickListener);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int viewId, Object view, int viewIdWithDifferentObject) {
        switch (viewId) {
            case 0: {    // session busy
                LiveData<Boolean> sessionBusyData = (LiveData<Boolean>) view;
                
                // Only a change with field id 0 sets bit 1; returning true lets the base class
                // schedule a rebind.
                boolean dirtyFlagsChanged = (viewIdWithDifferentObject == 0);
                if (dirtyFlagsChanged) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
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
        // Only variable id 24, the id setViewModel notifies, belongs to this layout; false tells
        // the caller the variable was not taken.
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
            // Bit 2 falls inside mask 7, so the next bind re-reads the busy LiveData from the new
            // view model.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    
}
