/*
 * Hooks a fragment into its Hilt component. Attaching wraps the host context and injects the
 * MyProductCreateFragment subclass through CreateFragmentBinder, with the component manager
 * created only on first demand. Later context and inflater requests return component-aware
 * wrappers. The host context must be attached first, since every wrapper is derived from
 * super.getContext().
 */
package com.talreza.android.my_products.impl.ui.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.talreza.android.base.ui.BaseBindingFragment;

import app.myproducts.create.CreateFragmentBinder;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MyProductCreateFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Volatile so that double-checked creation in generatedComponent never exposes a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes inject run once per instance, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // Set ahead of injection, so reentry during injection cannot inject again.
            injected = true;
            // The cast to MyProductCreateFragment throws ClassCastException if the concrete
            // subclass is any other type.
            SavedStateHandleSupport.enableSavedStateHandles(this);
            ((CreateFragmentBinder) generatedComponent()).injectMyProductCreateFragment(((MyProductCreateFragment) this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach whose activity differs from the one the kept wrapper was built
        // for.
        Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These do nothing if the Activity overload already set up the wrapper and injected.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps a new context around the base inflater's context, so inflated views
        // reach the component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so concurrent first calls create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new SavedStateExtrasFactory(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    /**
     * Return null if there isn't a base context yet (i.e. not attached and no injected context).
     */
    @Override
    public Context getContext() {
        // Null whenever no host context is attached, even if a wrapper exists from an earlier
        // attach.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
