/*
 * Adds Hilt injection to SettingsFragment. On attach, it wraps the host context in a Hilt context
 * wrapper and then injects the fragment once through a lazily built fragment component. getContext
 * and onGetLayoutInflater both return wrapped contexts. The default ViewModel factory is layered
 * with Hilt's fragment factory and the fragment's arguments. The wrapper must exist before inject
 * runs, and the injected flag limits injection to the first attach.
 */
package com.talreza.android.settings.ui;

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

import app.settings.SettingsFragmentCallback;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SettingsFragment<B extends ViewDataBinding> extends DataBindingFragment<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Created on first use by generatedComponent; volatile so the double-checked lock publishes a
     * fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentManagerLock;
    /**
     * Set by the first inject call, so every later attach skips injection.
     */
    public boolean injected;

    public Hilt_SettingsFragment(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Wraps the raw host context only once; later calls keep the first wrapper even if the host
     * changes, which is why onAttach(Activity) checks that the activity still matches.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read avoids synchronizing once the manager exists,
        // and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null whenever no host context is attached, even if a wrapper exists from an earlier
        // attach.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Factories are chained: Hilt's fragment factory wraps the superclass default, and
        // SavedStateExtrasFactory wraps that together with the fragment and its current arguments.
        return new SavedStateExtrasFactory(this, getArguments(),
                DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component attaches, so a re-entrant inject call during
            // attach does nothing; the cast means any subclass other than SettingsFragment throws
            // ClassCastException.
            this.injected = true;
            SavedStateHandleSupport.enableSavedStateHandles(this);
            ((SettingsFragmentCallback) generatedComponent()).attach((SettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper tied to the old one,
        // so this throws IllegalStateException in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, no same-activity check runs here before the wrapper is
        // created.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is rebuilt around a component-aware wrapper, so views inflated for this
        // fragment see the fragment's Hilt context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
