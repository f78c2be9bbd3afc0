/*
 * Links a data-binding fragment to its Hilt fragment component and hands it to
 * HeaderCallback.bindHeader once. Attach first makes a context wrapper tied to this fragment, then
 * injects. That wrapper backs getContext and the rebuilt layout inflater. The component manager is
 * created lazily with double-checked locking, and ViewModels come from SavedStateExtrasFactory
 * over Hilt's fragment factory.
 */
package com.talreza.android.product.ui.header;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.talreza.android.base.ui.DataBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.productcategory2.HeaderCallback;

import app.base.SavedStateExtrasFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProductCategoryHeaderFragment<B extends ViewDataBinding> extends DataBindingFragment<B> implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   /**
    * Volatile so threads that skip the lock in generatedComponent still see a completely
    * constructed manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   /**
    * Only the constructor sets it false; after the first inject it stays true.
    */
   public boolean injected;

   public Hilt_ProductCategoryHeaderFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         // super.getContext avoids recursion, because the overridden getContext calls this method.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // Enabled in attach, ahead of onCreate, so ViewModels created later can have a
         // SavedStateHandle.
         SavedStateHandleSupport.enableSavedStateHandles(this);
         ((HeaderCallback)this.generatedComponent()).bindHeader((ProductCategoryHeaderFragment)this);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A retained fragment must not be re-attached to a different activity.
      boolean sameActivity;
      // Example: a null wrapper passes the check, and so does a wrapper that resolves to this
      // activity. A wrapper from another activity fails, and checkState throws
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
      // Inflated header views receive the wrapped context and so can reach this fragment's
      // component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // SavedStateExtrasFactory gets this fragment, its arguments, and Hilt's fragment factory
      // layered on the superclass default.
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
         // This branch runs with no wrapper yet when the host context exists but attach has not
         // built the wrapper, for example inside super.onAttach.
         this.initContextWrapper();
         context = this.contextWrapper;
      }

      return context;
   }
}
