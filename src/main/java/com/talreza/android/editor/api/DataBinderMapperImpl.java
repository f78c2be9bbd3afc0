/*
 * Serves a module with no binding layouts of its own. The layout table is empty, so both
 * getDataBinder overloads return null, getLayoutId returns 0 and convertBrIdToString returns null.
 * collectDependencies supplies two other mappers for the data-binding runtime to merge.
 */
package com.talreza.android.editor.api;

import java.util.ArrayList;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Empty table: every lookup yields 0, so the tag checks never fire.
   */
  public static final android.util.SparseIntArray layoutIds;

  static {
    final int INITIAL_SIZE = 0;
    layoutIds = new android.util.SparseIntArray(INITIAL_SIZE);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view,
      int layoutId) {
    // An absent key yields 0 from SparseIntArray.get, and only values above 0 would count as
    // handled here.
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
    // Returns before views[0] is touched when the array is null or empty.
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
    // Capacity 2 matches the two mappers added, baseAdapters and base; unlike design_base, login
    // is not listed.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreza.android.base.DataBinderMapperImpl());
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
