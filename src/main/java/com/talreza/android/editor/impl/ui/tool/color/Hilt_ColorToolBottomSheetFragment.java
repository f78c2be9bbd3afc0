/*
 * Provides Hilt injection for a bottom sheet built on DataBindingBottomSheetFragment, injecting
 * the ColorToolBottomSheetFragment subclass when it is attached. On attach, ensureContextWrapper
 * wraps the host context and injectOnce pulls the component from generatedComponent, which creates
 * its manager lazily under a lock. The wrapper, the manager and the injected flag are the only
 * state, and each is set once and then reused. The fragment's contexts, inflater contexts and
 * default ViewModel factory are all routed through Hilt's helpers.
 */
package com.talreza.android.editor.impl.ui.tool.color;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.talreza.android.base.ui.DataBindingBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.editor.color.ColorToolBottomSheetComponent;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ColorToolBottomSheetFragment<B extends ViewDataBinding> extends DataBindingBottomSheetFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need from the superclass context and then kept for the life of this
     * instance.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read without the lock in generatedComponent, which is why the field is volatile.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only to serialize the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Flipped to true at the start of injectOnce and never cleared.
     */
    public boolean injected = false;

    /**
     * This is the only constructor: it forwards i unchanged to DataBindingBottomSheetFragment, so
     * subclasses must supply it.
     */
    public Hilt_ColorToolBottomSheetFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Taken from the superclass so that the overriding getContext, which calls this
            // method, is not re-entered.
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    /**
     * The cast to ColorToolBottomSheetFragment works only when the runtime class is that fragment
     * or a subclass; the raw cast ignores the type argument B.
     */
    public void injectOnce() {
        if (this.injected) return;
        this.injected = true;
        // SavedStateHandle support is turned on for this fragment before injection.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        ((ColorToolBottomSheetComponent) generatedComponent()).inject((ColorToolBottomSheetFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps the common path lock-free and still yields one manager when
        // two threads race on the first call.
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
        // A fragment whose wrapper was built for one activity and is attached again to another
        // fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Guarded calls, so a run through both attach overloads wraps and injects only once.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself on every call, giving inflated views a fragment-linked context
        // instead of the plain host one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Arguments may be null; the superclass default factory sits innermost, then Hilt's
        // fragment factory, then SavedStateExtrasFactory.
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
        // Also creates the wrapper if a host exists but no attach has built it yet.
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
