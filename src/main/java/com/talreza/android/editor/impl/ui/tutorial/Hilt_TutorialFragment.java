/*
 * Adds Hilt injection to a Material bottom sheet dialog fragment, so the TutorialFragment subclass
 * gets its dependencies on attach. Attaching runs ensureContextWrapper and then injectOnce.
 * injectOnce obtains its component from generatedComponent, whose manager is created on first use
 * under componentLock. After that, getContext and onGetLayoutInflater return contexts wrapped with
 * this fragment, and the default ViewModel factory wraps the superclass factory with Hilt's and
 * passes it to SavedStateExtrasFactory.
 */
package com.talreza.android.editor.impl.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import tutorial.ui.TutorialFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TutorialFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Null before a host is attached; once built it is reused by getContext and by later attaches.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures injection happens at most once per instance; it is set before injection starts.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext is required here, because the overriding getContext calls this
            // method while the wrapper is still null.
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    /**
     * The cast to TutorialFragment holds only when the runtime class is TutorialFragment or a
     * subclass; anything else throws ClassCastException.
     */
    public void injectOnce() {
        if (this.injected) return;
        this.injected = true;
        // SavedStateHandle support is enabled before the component injects members.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        ((TutorialFragmentComponent) generatedComponent()).inject((TutorialFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for speed and once inside it for correctness, so only one
        // manager is ever stored.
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
        // If a wrapper was already built, it must trace back to this activity, or checkState
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // ensureContextWrapper and injectOnce are idempotent, so reaching them from both attach
        // overloads has no extra effect.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Builds a new fragment-linked wrapper around the inflater each time this is called.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getArguments can be null, and the value is handed on unchanged along with the layered
        // factory.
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
        // Lets the wrapper be built on demand when a host exists but no attach has created it.
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
