/*
 * Binds one row of the editor's layer list to a LayerItem and the EditorViewModel. executeBindings
 * derives from the item the preview image, the title text, the right-hand remove or info icon, the
 * reorder marker and the row colour. Three click listeners route taps on the row, the right icon
 * and the label back into onClick, which hands the item to the view model. setItem and
 * setViewModel set dirty bits and request a rebind; the row observes no LiveData.
 */
package editor.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.talreza.android.R;
import com.talreza.android.editor.api.model.BackgroundEditorObject;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;
import editor.layers.LayerItem;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

public class EditorLayerItemBinding extends LayerItemBinding implements BindingClickListener.ClickCallback {
    
    /**
     * Views with ids but no binding tag are found through this map: the options barrier goes to
     * slot 6 and the separator to slot 7 of the array mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editor_layer_item_options, 6);
        sViewsWithIds.put(R.id.editor_layer_item_separator, 7);
    }
    
    /**
     * Bit 1 marks a new item, bit 2 a new view model and bit 4 a full invalidation; bits 8 to
     * 16384 are set only on the local copy inside executeBindings to record which branch each
     * derived value took.
     */
    public long dirtyFlags = -1L;
    
    // views
    public final ConstraintLayout rootLayout;
    
    // click listeners
    public final View.OnClickListener onReorderClickListener;
    public final View.OnClickListener onRowClickListener;
    public final View.OnClickListener onRemoveClickListener;
    
    public EditorLayerItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 8 slots: the root at 0; the indicator, the two icons, the label and the badge
        // at 1 to 5; then the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    
    private EditorLayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order LayerItemBinding's constructor expects, so these indices
        // must stay in step with the layout and with sViewsWithIds.
        super(bindingComponent, root,
                0,
                (AppCompatTextView) bindings[4],    // label
                (AppCompatImageView) bindings[2],    // icon left
                (AppCompatImageView) bindings[3],    // icon right
                (AppCompatTextView) bindings[5],    // badge
                (Barrier) bindings[6],    // barrier
                (AppCompatImageView) bindings[1],    // indicator
                (View) bindings[7]    // separator
        );
        
        // set bindings
        label.setTag(null);
        iconLeft.setTag(null);
        iconRight.setTag(null);
        badge.setTag(null);
        indicator.setTag(null);
        // set views
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        
        // set click listeners
        onReorderClickListener = new BindingClickListener(EditorLayerItemBinding.this, 3);
        onRowClickListener = new BindingClickListener(EditorLayerItemBinding.this, 1);
        onRemoveClickListener = new BindingClickListener(EditorLayerItemBinding.this, 2);
        
        invalidateAll();
    }
    
    /**
     * Each case copies mItem and mViewModel at tap time and skips the call when the view model is
     * null; cases 1 and 3 pass the item along even when it is null.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                LayerItem item = mItem;
                EditorViewModel viewModel = mViewModel;
                
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onObjectRemoved(item);
                }
                break;
            
            case 2:
                item = mItem;
                viewModel = mViewModel;
                
                boolean itemNotNull = item != null;
                if (itemNotNull) {
                    // For an item in edit mode the right icon reports a change; otherwise it
                    // reports an addition, and a null item does nothing.
                    if (item.getEdit()) {
                        
                        viewModelNotNull = viewModel != null;
                        if (viewModelNotNull) {
                            viewModel.onObjectChanged(item);
                        }
                        
                    } else {
                        
                        viewModelNotNull = viewModel != null;
                        if (viewModelNotNull) {
                            viewModel.onObjectAdded(item);
                        }
                    }
                }
                break;
            
            case 3:
                item = mItem;
                viewModel = mViewModel;
                
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onObjectMoved(item);
                }
                break;
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter called during the bind marks the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        LayerItem item = mItem;
        
        // variables
        Uri uri;
        String title;
        Integer titleStringRes;
        boolean isBackgroundEditorObject;
        boolean edit;
        Drawable iconRightDrawable;
        Drawable markerDrawable;
        int rowBackgroundColor;
        
        // process data
        if ((dirtyFlags & 5) != 0) {
            boolean selected;
            // A null item falls back to no image, no title, not background, not editing and not
            // selected.
            if (item != null) {
                uri = item.getImageUri();
                title = item.getTitle();
                titleStringRes = item.getTitleStringRes();
                isBackgroundEditorObject = item.getEditorObject() instanceof BackgroundEditorObject;
                edit = item.getEdit();
                selected = item.getSelected();
            } else {
                uri = null;
                title = null;
                titleStringRes = null;
                isBackgroundEditorObject = false;
                edit = false;
                selected = false;
            }
            
            if ((dirtyFlags & 5) != 0) {
                if (isBackgroundEditorObject) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (edit) {
                    dirtyFlags |= 64 | 256;
                } else {
                    dirtyFlags |= 32 | 128;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (selected) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The background layer gets a null marker drawable; every other layer gets the reorder
            // icon.
            markerDrawable = !isBackgroundEditorObject ? AppCompatResources.getDrawable(indicator.getContext(), R.drawable.ic_editor_layer_reorder) : null;
            iconRightDrawable = edit ? AppCompatResources.getDrawable(iconRight.getContext(), R.drawable.ic_editor_layer_remove) : AppCompatResources.getDrawable(iconRight.getContext(), R.drawable.ic_editor_layer_info);
            // Selected rows take R.color.highlight and the rest R.color.white, both resolved
            // against the row's context.
            rowBackgroundColor = selected ? getColorFromResource(rootLayout, R.color.highlight) : getColorFromResource(rootLayout, R.color.white);
        } else {
            // These defaults never reach a view, because every view update below is guarded by the
            // same mask 5.
            markerDrawable = null;
            iconRightDrawable = null;
            uri = null;
            title = null;
            titleStringRes = null;
            isBackgroundEditorObject = false;
            edit = false;
            rowBackgroundColor = 0;
        }
        
        boolean notBackground = false;
        // Bit 256 was set above only for an item in edit mode; the background test is repeated
        // here to fill notBackground for that branch.
        if ((dirtyFlags & 256L) != 0) {
            if (item != null) {
                isBackgroundEditorObject = item.getEditorObject() instanceof BackgroundEditorObject;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isBackgroundEditorObject) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            notBackground = !isBackgroundEditorObject;
        }
        
        // the remove/info icon shows in edit mode for every layer but the background
        boolean extensionNotNullNotNull1 = false;
        // Example: an editing, non-background item gives true and sets bit 4096; an item that is
        // not editing, or is the background, sets bit 2048 instead.
        if ((dirtyFlags & 5) != 0) {
            if (edit) {
                extensionNotNullNotNull1 = notBackground;
            }
            if ((dirtyFlags & 5) != 0) {
                if (extensionNotNullNotNull1) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        }
        
        boolean rowNotNull = false;
        // Bit 2048 leads on to the non-edit case: rowNotNull is true only when the item is not
        // editing, which then sets bit 16384.
        if ((dirtyFlags & 2048) != 0) {
            rowNotNull = !edit;
            if ((dirtyFlags & 2048) != 0) {
                if (rowNotNull) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        }
        
        // This fills notBackground for the non-edit branch, so it holds !isBackgroundEditorObject
        // whenever edit mode is off.
        if ((dirtyFlags & 16384) != 0) {
            if (item != null) {
                isBackgroundEditorObject = item.getEditorObject() instanceof BackgroundEditorObject;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isBackgroundEditorObject) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            notBackground = !isBackgroundEditorObject;
        }
        
        // and outside edit mode as well, again not for the background
        boolean rowNotNullVisible = false;
        // Traced through both branches the result equals not background: an editing non-background
        // item gets true from the first line, a non-editing one from the second, and the
        // background gets false either way.
        if ((dirtyFlags & 5) != 0) {
            rowNotNullVisible = extensionNotNullNotNull1;
            if (!rowNotNullVisible && (dirtyFlags & 2048) != 0) {
                if (rowNotNull) {
                    rowNotNullVisible = notBackground;
                }
            }
        }
        
        // callbacks
        if ((dirtyFlags & 4) != 0) {
            label.setOnClickListener(onReorderClickListener);
            iconRight.setOnClickListener(onRemoveClickListener);
            rootLayout.setOnClickListener(onRowClickListener);
        }
        
        // views
        if ((dirtyFlags & 5) != 0) {
            // load the layer preview, keyed by its uri
            ImageView imageView = iconLeft;
            // ObjectKey adds the uri text to Glide's cache key; with a null uri String.valueOf
            // gives "null".
            Glide.with(imageView.getContext()).load(uri).signature(new ObjectKey(String.valueOf(uri))).into(imageView);
            AppUtil.INSTANCE.setImageDrawableSafe(iconRight, iconRightDrawable);
            AppUtil.setVisibleOrGone(iconRight, rowNotNullVisible);
            TextView textView = badge;
            // A string resource id wins over the plain title when the item provides one.
            if (titleStringRes != null) {
                textView.setText(textView.getContext().getText(titleStringRes));
            } else {
                textView.setText(title);
            }
            AppUtil.INSTANCE.setImageDrawableSafe(indicator, markerDrawable);
            // The reorder marker shows only in edit mode.
            AppUtil.setVisibleOrGone(indicator, edit);
            // A new ColorDrawable is created on every bind of the row.
            rootLayout.setBackground(new ColorDrawable(rowBackgroundColor));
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
        // No LiveData is registered, so there is never a field change to act on.
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 7 is the item and id 24 the view model, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (variableId == 7) {
            setItem((LayerItem) variable);
        } else if (variableId == 24) {
            setViewModel((EditorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(LayerItem item) {
        mItem = item;
        synchronized (this) {
            // Bit 1 is inside mask 5, so the next executeBindings redraws every view of the row.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    
    @Override
    public void setViewModel(EditorViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls outside every view mask in executeBindings; the new model takes effect
            // at the next tap.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    
}
