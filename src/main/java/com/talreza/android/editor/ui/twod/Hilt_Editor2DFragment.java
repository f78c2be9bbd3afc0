/*
 * Gives a data-binding fragment, generic over its binding type B, a wrapped context, a wrapped
 * inflater and single-run member injection. Each attach creates the wrapper if absent, then calls
 * injectIfNeeded, which casts the component from generatedComponent to the injector and injects
 * this fragment. The component manager is created lazily with double-checked locking.
 * ViewModelFactories receives the superclass's default view-model factory.
 */
package com.talreza.android.editor.ui.twod;

import editorinjection.Editor2DInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.talreza.android.base.ui.DataBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import checks.Preconditions;

import viewmodel.ViewModelFactories;

import managers.ComponentManager;

import components.GeneratedComponentHolder;

public abstract class Hilt_Editor2DFragment<B extends ViewDataBinding> extends DataBindingFragment<B>
    implements GeneratedComponentHolder {

  public ContextWrapper contextWrapper;

  public volatile ComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Hands the layout resource id straight to DataBindingFragment.
   */
  public Hilt_Editor2DFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Null whenever no host context is attached, even if a wrapper exists from an earlier
    // attach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Only the first non-null assignment sticks; the wrapper survives until the field is reset
   * elsewhere.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater each time rather than using contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Reads the wrapper before ensureContextWrapper could create it, so only a repeat attach with
    // a different activity fails the check.
    Preconditions.checkState(wrappedActivity == null || ComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Flag flips before the injector call, keeping injection to one run across both onAttach
      // overloads.
      injected = true;
      Editor2DInjector injector = (Editor2DInjector) generatedComponent();
      // Assumes this instance is really an Editor2DFragment and the component implements
      // Editor2DInjector.
      injector.injectEditor2DFragment((Editor2DFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
