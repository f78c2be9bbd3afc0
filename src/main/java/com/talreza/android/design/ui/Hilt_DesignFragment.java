/*
 * Connects a data-binding fragment to a Hilt fragment component. On attach, both onAttach
 * overloads first wrap the host context and then inject the fragment once, through a component
 * that generatedComponent creates lazily under a lock. The stored wrapper is what getContext
 * returns. Layout inflation gets its own wrapper, so views inflated here resolve against this
 * fragment. View models are built through Hilt's fragment factory, wrapped in
 * SavedStateExtrasFactory with the fragment's arguments.
 */
package com.talreza.android.design.ui;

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

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.design.DesignEntryPoint;

public abstract class Hilt_DesignFragment<B extends ViewDataBinding> extends DataBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach and kept afterwards; onAttach(Activity) compares its activity with
     * each later host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager
     * without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it runs at most once, even though both onAttach overloads call
     * injectIfNeeded.
     */
    public boolean injected = false;

    /**
     * The layout id is passed unchanged to DataBindingFragment, which owns inflation of the
     * binding.
     */
    public Hilt_DesignFragment(int layoutId) { super(layoutId); }

    @Override
    public Context getContext() {
        // This returns null whenever the fragment is not attached to a host, even if the
        // wrapper still exists from an earlier attach.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper lazily, so callers get the Hilt wrapper instead of the raw host
        // context.
        initializeContextWrapper();
        return contextWrapper;
    }

    /**
     * Builds the wrapper only once; a later attach reuses it, which is why onAttach(Activity)
     * first checks its activity.
     */
    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // The wrapper must exist before injection; the second overload then finds injected already
        // true and skips it.
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injection call, so repeat calls skip the block even if
            // that call throws.
            injected = true;
            // enableSavedStateHandles requires the lifecycle to still be INITIALIZED or CREATED,
            // which holds during onAttach. The following line casts the component to
            // DesignEntryPoint and this to DesignFragment, so any other subclass fails with
            // ClassCastException.
            SavedStateHandleSupport.enableSavedStateHandles(this);
            ((DesignEntryPoint) generatedComponent()).injectDesignFragment((DesignFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper exists from an earlier attach, it must belong to this same activity
        // instance; a fragment re-attached to a new activity fails here with
        // IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context each call rather than reusing contextWrapper, so
        // inflated views reach this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the check is
        // repeated inside it so two threads cannot each create one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager holds the component itself, so repeated calls return the component it holds.
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped by Hilt's fragment factory, then by
        // SavedStateExtrasFactory together with the fragment's arguments.
        return new SavedStateExtrasFactory(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
