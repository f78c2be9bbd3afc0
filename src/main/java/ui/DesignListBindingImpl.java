/*
 * Keeps a design list and its pull-to-refresh spinner in step with two LiveData values of a
 * DesignViewModel. setViewModel marks the model bit; executeBindings then reads the model's items
 * and loading LiveData, registers each in its own observer slot and pushes their current values to
 * the views. Later changes to either LiveData come back through onFieldChange, which marks only
 * that slot's bit, so the next pass updates only the affected view.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talreza.android.R;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.design.ui.DesignViewModel;

import java.util.List;

import app.design.DesignListAdapter;
import app.design.DesignListItem;

/**
 * Binds fragment_design: the view model's items go to the list adapter and its loading flag to the
 * refresh indicator.
 */
public class DesignListBindingImpl extends DesignListBinding {
    // 1 = items changed, 2 = loading changed, 4 = view model changed, 8 = full rebind
    public long dirtyFlags = -1;

    public DesignListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the refresh layout at the root, slot 1 the tagged list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DesignListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observer slots: 0 for the items LiveData and 1 for the loading LiveData.
        super(bindingComponent, root, 2, (OrientationAwareRecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full rebind and is part of both masks in executeBindings, so the first
            // pass sets both views.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only a DesignViewModel is accepted, whatever variableId is.
        if (variable instanceof DesignViewModel) {
            setViewModel((DesignViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DesignViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 reports an items change (bit 1) and any other slot a loading change (bit 2);
            // returning true asks for a rebind.
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DesignViewModel model = this.viewModel;
        LiveData<List<DesignListItem>> items = null;
        LiveData<Boolean> loading = null;
        if (model != null) {
            // Both LiveData are read from the current model on every pass; with no model both stay
            // null, which clears the registrations below.
            items = (LiveData<List<DesignListItem>>) (LiveData<?>) model.getItems();
            loading = model.getLoading();
        }
        // 13 is bits 1, 4 and 8: the items changed, the model changed, or a full rebind.
        if ((flags & 13L) != 0L) {
            // Registering in slot 0 makes later changes arrive through onFieldChange; passing a
            // different or null LiveData drops the earlier registration.
            updateLiveDataRegistration(0, items);
            // A null value or no model leaves the adapter's current list unchanged.
            List<DesignListItem> list = items != null ? items.getValue() : null;
            // The adapter is set by the fragment before the first rebind runs.
            if (list != null && recyclerView.getAdapter() instanceof DesignListAdapter) {
                ((DesignListAdapter) recyclerView.getAdapter()).submitList(list);
            }
        }
        // 14 is bits 2, 4 and 8: loading changed, the model changed, or a full rebind.
        if ((flags & 14L) != 0L) {
            updateLiveDataRegistration(1, loading);
            // The spinner shows only for a true value; false, null or no LiveData all hide it.
            refreshLayout.setRefreshing(loading != null && Boolean.TRUE.equals(loading.getValue()));
        }
    }
}
