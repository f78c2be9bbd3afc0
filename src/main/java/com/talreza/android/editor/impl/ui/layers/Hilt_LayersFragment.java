/*
 * Adds Hilt injection to a dialog fragment: on attach it wraps the host context, builds a
 * per-fragment component on first use, and injects the LayersFragment subclass once. The two
 * onAttach overloads drive ensureContextWrapper, generatedComponent and injectOnce, which share
 * the contextWrapper, componentManager and injected fields. Afterwards, getContext and
 * onGetLayoutInflater hand out wrapped contexts. The ViewModel factory nests the superclass
 * default inside Hilt's fragment factory, and SavedStateExtrasFactory receives that result.
 */
package com.talreza.android.editor.impl.ui.layers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import editor.layers.LayersFragmentComponent;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LayersFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, or the first getContext call that has a host; once set it is
     * kept and returned on every later call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that a manager stored by one thread inside the lock is fully visible to threads
     * that read it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call runs, so a second attach or a nested call skips injection.
     */
    public boolean injected = false;

    public Hilt_LayersFragment() {
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Reads the superclass context directly; calling this class's getContext here would
            // re-enter this method through the override and recurse.
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    /**
     * The cast to LayersFragment succeeds only when the runtime object is a LayersFragment or a
     * subclass of it; otherwise it throws ClassCastException.
     */
    public void injectOnce() {
        if (this.injected) return;
        this.injected = true;
        // SavedStateHandle support is switched on for this fragment before the component supplies
        // its members.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        ((LayersFragmentComponent) generatedComponent()).inject((LayersFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips synchronization once the manager
        // exists, and the second check inside componentLock stops two threads from each creating
        // one.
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
        // An existing wrapper must belong to this same activity; reattaching to a different
        // activity makes checkState throw IllegalStateException with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both overloads may run during one attach; the null check in ensureContextWrapper and the
        // injected flag make the second pass a no-op.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every call builds a new wrapper around the inflater, so views inflated for this fragment
        // get a context tied to the fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getArguments is null when no arguments were set, and it is passed through as is.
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
        // Builds the wrapper lazily here too, so a call made with a host but before onAttach has
        // run still returns a wrapper.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Passes the layout resource id to DialogFragment, which inflates it as the content view.
     */
    public Hilt_LayersFragment(int i) {
        super(i);
    }
}
