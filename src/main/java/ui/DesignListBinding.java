/*
 * Abstract binding for the design list screen. It exposes the recycler view, the swipe refresh
 * layout and a view model that subclasses set.
 */
package ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.design.ui.DesignViewModel;

public abstract class DesignListBinding extends ViewDataBinding {
    public final OrientationAwareRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Stays null until a subclass implementation of setViewModel assigns it.
     */
    public DesignViewModel viewModel;
    public DesignListBinding(Object _bindingComponent, View _root, int _localFieldCount, OrientationAwareRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(DesignViewModel viewModel);
}
