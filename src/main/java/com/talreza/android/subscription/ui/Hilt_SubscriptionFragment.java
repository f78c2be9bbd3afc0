/*
 * Adds Hilt injection to the SubscriptionFragment bottom sheet. Attaching wraps the host context
 * and then injects the fragment once through a fragment component that is created on first
 * request. The wrapped context is what getContext returns and what onGetLayoutInflater builds
 * inflaters from. The default ViewModel factory combines Hilt's fragment factory with the
 * fragment's arguments. The component manager, the wrapper and the injected flag are shared across
 * these calls, and the wrapper is always set before inject runs.
 */
package com.talreza.android.subscription.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.talreza.android.base.ui.DataBindingBottomSheetFragment;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import subscription.viewmodel.jobs.SubscriptionEntryPoint;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SubscriptionFragment<B extends ViewDataBinding>
        extends DataBindingBottomSheetFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent reads it outside the lock; it stays null until the first
     * call.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentManagerLock;
    /**
     * Guards inject so that reattaching does not inject the fragment twice.
     */
    public boolean injected;

    public Hilt_SubscriptionFragment(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the manager exists; the second, inside the lock,
        // keeps concurrent callers from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // SavedStateExtrasFactory receives the fragment, its current arguments, and Hilt's factory
        // layered over the superclass default.
        return new SavedStateExtrasFactory(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    /**
     * Creates the wrapper from the raw host context only if none exists; a later host change
     * leaves the old wrapper in place.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                this
            );
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before attaching, so a nested inject call during attach returns
            // immediately.
            injected = true;
            SavedStateHandleSupport.enableSavedStateHandles(this);
            // The component must implement SubscriptionEntryPoint, and this must be a
            // SubscriptionFragment; otherwise a ClassCastException follows.
            SubscriptionEntryPoint generatedComponent = (SubscriptionEntryPoint) generatedComponent();
            generatedComponent.attach((SubscriptionFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // If a wrapper survives from an earlier attach, its activity must be this one; a retained
        // fragment moved to a new activity fails here with IllegalStateException.
        Preconditions.checkState(
            wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );

        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same order as the Activity overload, but without the same-activity check.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wrapping every inflater means views inflated for this fragment receive the
        // component-aware context instead of the plain one.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this
            )
        );
    }
}
