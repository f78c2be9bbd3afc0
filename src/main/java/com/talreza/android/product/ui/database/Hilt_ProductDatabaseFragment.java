/*
 * Connects a fragment to its Hilt fragment component through a lazily built
 * FragmentComponentManager and a context wrapper made on first attach. Attach builds the wrapper
 * and then injects. The same wrapper is what getContext returns and what the layout inflater is
 * rebuilt from, so inflated views share the fragment's component. ViewModels are built through
 * SavedStateExtrasFactory over Hilt's fragment factory and the fragment arguments.
 */
package com.talreza.android.product.ui.database;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.product.images.ProductImagesInjector;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of ProductDatabaseFragment. Its dependencies are injected through ProductImagesInjector at
 * most once per instance, from onAttach.
 */
public abstract class Hilt_ProductDatabaseFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Stays null until the first attach or the first getContext with a host context, then is reused
    * for the life of the instance.
    */
   public ContextWrapper contextWrapper;
   /**
    * Read outside the lock in generatedComponent; volatile makes that unlocked read see a fully
    * built manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Final so every thread synchronizes on the same monitor.
    */
   public final Object componentLock;
   /**
    * Guards inject, because attach can reach inject through both onAttach overloads.
    */
   public boolean injected;

   public Hilt_ProductDatabaseFragment() {
      this.componentLock = new Object();
      this.injected = false;
   }

   public Hilt_ProductDatabaseFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         // Must call super.getContext, since the overridden getContext calls back into this
         // method.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               // The second null check inside the lock keeps two racing threads from building two
               // managers.
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // Enabled during attach, before the fragment is created, so ViewModels created later can
         // get a SavedStateHandle.
         SavedStateHandleSupport.enableSavedStateHandles(this);
         ((ProductImagesInjector)this.generatedComponent()).inject((ProductDatabaseFragment)this);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A retained fragment must not be re-attached to a different activity.
      boolean sameActivity;
      // Example: on first attach the wrapper is null, so the check passes. Re-attaching to the
      // activity found in the wrapper also passes. Any other activity makes checkState throw
      // IllegalStateException.
      if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return new SavedStateExtrasFactory(this, getArguments(),
             DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
   }

   @Override
   public Context getContext() {
      Context context;
      // Null whenever no host context is attached, even if a wrapper exists from an earlier
      // attach.
      if (super.getContext() == null) {
         context = null;
      } else {
         this.initContextWrapper();
         context = this.contextWrapper;
      }

      return context;
   }
}
