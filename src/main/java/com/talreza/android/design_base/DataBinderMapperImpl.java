/*
 * Serves a module with no binding layouts of its own. The layout table is empty, so both
 * getDataBinder overloads return null for any id, getLayoutId returns 0 and convertBrIdToString
 * returns null. The one method with content, collectDependencies, names three other mappers for
 * the data-binding runtime to merge.
 */
package com.talreza.android.design_base;

import java.util.ArrayList;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Empty table: get returns 0 for every key, so the tag checks below never run.
   */
  public static final android.util.SparseIntArray layoutIds;

  static {
    final int INITIAL_SIZE = 0;
    layoutIds = new android.util.SparseIntArray(INITIAL_SIZE);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and 0 means the layout is not handled here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below: baseAdapters, base and login.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreza.android.base.DataBinderMapperImpl());
    result.add(new com.talreza.android.login.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
