/*
 * Injects NewsFragment into its component the first time it attaches. Both onAttach overloads
 * first build a fragment-bound context wrapper and then call inject(), which asks the component
 * (built lazily under componentLock) to run onFragmentReady. getContext() and
 * onGetLayoutInflater() hand out that wrapped context instead of the host's, so views and context
 * readers see it. View models come from a SavedStateExtrasFactory that wraps the default fragment
 * factory and receives the fragment arguments.
 */
package com.talreza.android.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.talreza.android.base.ui.DataBindingFragment;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.news.NewsFragmentCallback2;

/**
 * Fragment base that injects itself once per instance on attach, through the component that
 * generatedComponent() returns, and serves a context and inflater wrapped for this fragment.
 */
public abstract class Hilt_NewsFragment<B extends ViewDataBinding> extends DataBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Built once from the host context and kept across reattaches; onAttach(Activity) compares its
     * activity with the new one.
     */
    public ContextWrapper componentContext;
    /**
     * Makes inject() run once per instance, even if several attach calls reach it.
     */
    public boolean injected;
    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public Hilt_NewsFragment(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    /**
     * Reads super.getContext() because the overridden getContext() calls back into this method.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the component call, so a reentrant inject() returns at once.
            injected = true;
            SavedStateHandleSupport.enableSavedStateHandles(this);
            ((NewsFragmentCallback2) generatedComponent()).onFragmentReady(((NewsFragment) this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        ContextWrapper wrapper = componentContext;
        // Passes on the first attach, when no wrapper exists yet; after that, the wrapper's
        // activity must be the one now attaching.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped for this fragment rather than the host's plain
        // inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two racing threads create only one manager.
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

    @Override
    public Context getContext() {
        // Null whenever no host context is attached, even if a wrapper exists from an earlier
        // attach.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
