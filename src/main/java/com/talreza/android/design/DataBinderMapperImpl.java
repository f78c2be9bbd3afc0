/*
 * Resolves a data-binding object for an inflated layout in two steps. A layout resource id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's
 * tag then picks the exact binding class. getLayoutId runs the reverse step, from tag back to
 * resource id. Ids and tags this table does not know give null or 0, which leaves them to the
 * mappers returned by collectDependencies.
 */
package com.talreza.android.design;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import ui.DesignCardBinding;
import ui.DesignCardTitledBinding;
import ui.DesignDetailBindingImpl;
import ui.DesignListBindingImpl;
import util.MessageFormatter;

/**
 * Maps the three layouts of the designs screen to their binding classes, choosing by the root
 * view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers must stay positive, because getDataBinder reads a lookup result of 0 as a layout
   * this module does not own.
   */
  private static final int LAYOUT_BANNERNEWDESIGNIMAGE = 1;

  private static final int LAYOUT_DESIGNITEM = 2;

  private static final int LAYOUT_FRAGMENTDESIGN = 3;

  /**
   * Filled once by the static block below, before any lookup can run; the capacity matches its
   * three entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_new_design_image, LAYOUT_BANNERNEWDESIGNIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_item, LAYOUT_DESIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_design, LAYOUT_FRAGMENTDESIGN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below, which are consulted for layouts
    // this mapper answers with null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreza.android.design_base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.design_item gives 2. Any resource id missing from the table gives 0,
    // and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag cannot be told apart by variant, so this is treated as an
      // error rather than as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERNEWDESIGNIMAGE: {
          // This layout has two tagged variants, the default folder and the sw600dp folder, and
          // each variant gets a different binding class.
          if ("layout/banner_new_design_image_0".equals(tag)) {
            return new DesignCardBinding(component, view);
          }
          if ("layout-sw600dp/banner_new_design_image_0".equals(tag)) {
            return new DesignCardTitledBinding(component, view);
          }
          // A known layout whose tag matches no variant fails loudly instead of returning null, so
          // it never silently falls back to the dependency mappers.
          throw new IllegalArgumentException(MessageFormatter.format("The tag for banner_new_design_image is invalid. Received: ", tag));
        }
        case  LAYOUT_DESIGNITEM: {
          if ("layout/design_item_0".equals(tag)) {
            return new DesignDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for design_item is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDESIGN: {
          if ("layout/fragment_design_0".equals(tag)) {
            return new DesignListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_design is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // With no views there is no root to read a tag from, so null lets other mappers try.
    if(views == null || views.length == 0) {
      return null;
    }
    // Known layouts are only checked for a tag here. No binding is built from a view array, so the
    // result is null in every case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both banner tags map back to the same resource id, so the variant is lost here; only
    // getDataBinder tells the variants apart.
    if ("layout-sw600dp/banner_new_design_image_0".equals(tag)) {
      return R.layout.banner_new_design_image;
    }
    if ("layout/banner_new_design_image_0".equals(tag)) {
      return R.layout.banner_new_design_image;
    }
    if ("layout/design_item_0".equals(tag)) {
      return R.layout.design_item;
    }
    if ("layout/fragment_design_0".equals(tag)) {
      return R.layout.fragment_design;
    }
    // 0 means the tag belongs to no layout of this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding-variable ids are named by this module.
    return null;
  }
}
