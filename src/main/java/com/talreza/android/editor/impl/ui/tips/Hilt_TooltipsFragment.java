/*
 * Attaches Hilt injection to a dialog fragment, so the TooltipsFragment subclass receives its
 * dependencies once it is attached. Each onAttach overload first makes sure a fragment-scoped
 * wrapper exists around the host context, then calls injectOnce, which obtains the lazily created
 * component through generatedComponent. The wrapper, the component manager and the injected flag
 * are the state shared by these steps. getContext and onGetLayoutInflater later return contexts
 * built through the same wrapping, and the default ViewModel factory is layered from the
 * superclass factory, through Hilt, to SavedStateExtrasFactory.
 */
package com.talreza.android.editor.impl.ui.tips;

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

import app.viewmodel.TooltipsFragmentComponent;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TooltipsFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until a host context exists and ensureContextWrapper runs; after that the same
     * instance is reused.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile, paired with componentLock, so a manager created on one thread is safely seen on
     * others without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce; it is never reset, so an instance is injected at most once even across
     * several attaches.
     */
    public boolean injected = false;

    public Hilt_TooltipsFragment() {
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext because this class's getContext calls back into this method
            // and would loop while the wrapper is still null.
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    /**
     * The cast to TooltipsFragment requires that type (or a subclass) at runtime; any other
     * subclass fails with ClassCastException.
     */
    public void injectOnce() {
        if (this.injected) return;
        this.injected = true;
        // SavedStateHandle support is enabled for this fragment ahead of the inject call.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        ((TooltipsFragmentComponent) generatedComponent()).inject((TooltipsFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        // First, unlocked check: once the manager exists, later calls return without
        // synchronizing.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock, so a thread that waited on the lock does not
                // replace a manager another thread just created.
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
        // Passes when no wrapper exists yet or the wrapper leads back to this same activity;
        // otherwise checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Repeating these calls is harmless because both are guarded, so whichever overload the
        // lifecycle invokes, the fragment ends up wrapped and injected.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The returned inflater uses a fresh wrapper for each call rather than the cached
        // contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built around the superclass default, and
        // SavedStateExtrasFactory receives it along with this fragment and its arguments.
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
        // Covers calls that arrive once a host is present but before any attach has built the
        // wrapper.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Forwards the layout resource id to DialogFragment for its content view.
     */
    public Hilt_TooltipsFragment(int i) {
        super(i);
    }
}
