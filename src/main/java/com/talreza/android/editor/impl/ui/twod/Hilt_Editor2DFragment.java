/*
 * Adds Hilt injection to a fragment based on DataBindingFragment, handing the Editor2DFragment
 * subclass to a component typed as FragmentAction. On attach, ensureContextWrapper wraps the host
 * context, and injectOnce fetches the component through generatedComponent and passes this
 * fragment to its accept method. The manager behind the component is created lazily under
 * componentLock, and the wrapper and injected flag are each set once. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through Hilt's fragment helpers.
 */
package com.talreza.android.editor.impl.ui.twod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.talreza.android.base.ui.DataBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import app.editor.ui.FragmentAction;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_Editor2DFragment<B extends ViewDataBinding> extends DataBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Set by ensureContextWrapper when a host context first exists, then reused unchanged.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile to make the double-checked creation in generatedComponent visible across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Becomes true before accept is called and stays true, so a repeat attach does not inject
     * again.
     */
    public boolean injected = false;

    /**
     * Forwards i to DataBindingFragment; there is no no-argument constructor here.
     */
    public Hilt_Editor2DFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Calls the superclass getContext, since this class's getContext calls back into this
            // method and would recurse.
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    /**
     * The component is cast to FragmentAction and this to Editor2DFragment, so both casts must
     * hold at runtime or a ClassCastException is thrown.
     */
    public void injectOnce() {
        if (this.injected) return;
        this.injected = true;
        // SavedStateHandle support is switched on for this fragment before accept runs.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        ((FragmentAction) generatedComponent()).accept((Editor2DFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        // A lock-free read for the common case, then a locked recheck so only one
        // FragmentComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching with a wrapper that leads to a different activity fails here with
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both calls are guarded, so running both attach overloads leaves a single wrapper and a
        // single injection.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper around the inflater is made per call; the cached contextWrapper is not
        // used for inflation.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped by Hilt's fragment factory, then given with
        // this fragment and its possibly null arguments to SavedStateExtrasFactory.
        return new SavedStateExtrasFactory(this, getArguments(),
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    public Context getContext() {
        // Null whenever no host context is attached, even if a wrapper exists from an earlier
        // attach.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper on first use if a host is present before any attach has done so.
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
