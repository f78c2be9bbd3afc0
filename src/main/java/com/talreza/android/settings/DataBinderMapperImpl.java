/*
 * Maps the settings layout's tagged root view to its SettingsBinding, and lists other modules'
 * binder mappers so their layouts resolve too. getDataBinder looks up the layout id in layoutIds,
 * checks the root tag against the expected string and builds the binding. getLayoutId does the
 * reverse lookup, from tag to layout id.
 */
package com.talreza.android.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.settings.binding.SettingsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps layout resource ids to local indexes. SparseIntArray.get returns 0 for absent keys, so 0
    * means the layout does not belong to this module.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(1);

   static {
      layoutIds.put(R.layout.fragment_settings, 1);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Capacity 7 matches the seven mappers added below.
      ArrayList<DataBinderMapper> list = new ArrayList<>(7);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.talreza.android.base.DataBinderMapperImpl());
      list.add(new com.talreza.android.billing.DataBinderMapperImpl());
      list.add(new com.talreza.android.login.DataBinderMapperImpl());
      list.add(new com.talreza.android.my_products.navigation.DataBinderMapperImpl());
      list.add(new com.talreza.android.subscription.DataBinderMapperImpl());
      list.add(new com.talreza.android.support.DataBinderMapperImpl());
      return list;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // Example: R.layout.fragment_settings gives 1, and a view tagged layout/fragment_settings_0
      // then yields a SettingsBinding. Any other tag throws IllegalArgumentException, a missing
      // tag throws RuntimeException, and an unknown layout id returns null.
      int localLayout = layoutIds.get(layoutId);
      ViewDataBinding binding = null;
      if (localLayout > 0) {
         Object tag = view.getTag();
         if (tag != null) {
            if (localLayout == 1) {
               if (!"layout/fragment_settings_0".equals(tag)) {
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for fragment_settings is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
               }

               binding = new SettingsBinding(bindingComponent, view);
            } else {
               binding = null;
            }
         } else {
            throw new RuntimeException("view must have a tag");
         }
      }

      return binding;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
      ViewDataBinding result;
      // Returns null for every input; it only throws when the layout is known here and the first
      // view has no tag.
      if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0) {
         if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }

         result = null;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public int getLayoutId(String tag) {
      // A null or unknown tag gives 0, since equals is called on the literal rather than on the
      // tag.
      if ("layout/fragment_settings_0".equals(tag)) {
         return R.layout.fragment_settings;
      }
      return 0;
   }

   @Override
   public String convertBrIdToString(int localId) {
      return null;
   }
}
