/*
 * Maps seventeen editor layouts to their binding classes. A static table turns each R.layout id
 * into a local constant from 1 to 17. getDataBinder(View) looks up that constant, reads the root
 * view's tag, and in the matching case returns the binding whose tag string equals it, throwing
 * otherwise. fragment_editor2d has a default and a layout-land variant with separate binding
 * classes. getLayoutId runs the other way, from tag to layout id. The array overload builds
 * nothing, and collectDependencies lists eight mappers for layouts held elsewhere.
 */
package com.talreza.android.editor.impl;

import editor.binding.EditorFragmentBinding;
import editor.binding.EditorFragmentBinding2;
import editor.binding.CoverItemBinding3;
import editor.binding.LayersBinding;
import editor.binding.EditorLayerItemBinding;
import editor.binding.TooltipsFragmentBinding;
import editor.binding.EditorToolbarBinding;
import editor.binding.TutorialBinding;
import editor.binding.EditorImageButtonsBinding;
import editor.binding.EditorCoverBinding;
import editor.binding.EditorPathBinding;
import editor.binding.Editor2DBindingImpl;
import editor.binding.ArrangeLayersBindingImpl;
import editor.binding.ToolbarButtonsBindingImpl;
import editor.binding.EditorLayoutBindingImpl;
import editor.binding.ItemTitleBindingImpl;
import editor.binding.ColorToolBinding;
import editor.binding.CoverItemBinding;

import java.util.ArrayList;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key; 0 therefore means
   * the layout is not in this module.
   */
  static final int LAYOUT_EDITORCOVERCATEGORYITEM = 1;

  static final int LAYOUT_EDITORCOVERPRODUCTITEM = 2;

  static final int LAYOUT_EDITORLAYERITEM = 3;

  static final int LAYOUT_EDITORPATHPANEL = 4;

  static final int LAYOUT_EDITORTOOLBARBOTTOM = 5;

  static final int LAYOUT_EDITORTOOLBARCOVER = 6;

  static final int LAYOUT_EDITORTOOLBARCUTOUT = 7;

  static final int LAYOUT_EDITORTOOLBARLEFT = 8;

  static final int LAYOUT_EDITORTOOLBARLEFTARRANGELAYERSUPDOWNCONTAINER = 9;

  static final int LAYOUT_EDITORTOOLBARRIGHT = 10;

  static final int LAYOUT_EDITORTOOLBARTOP = 11;

  static final int LAYOUT_EDITORTUTORIALITEM = 12;

  static final int LAYOUT_FRAGMENTCOLORTOOL = 13;

  static final int LAYOUT_FRAGMENTEDITOR2D = 14;

  static final int LAYOUT_FRAGMENTLAYERS = 15;

  static final int LAYOUT_FRAGMENTTOOLTIPS = 16;

  static final int LAYOUT_FRAGMENTTUTORIAL = 17;

  /**
   * Keys are R.layout resource ids and values the local constants above. It is filled once in the
   * static block and only read afterwards.
   */
  public static final android.util.SparseIntArray layoutIds;

  static {
    // Capacity 17 equals the number of append calls below, so the array need not grow.
    final int INITIAL_SIZE = 17;
    layoutIds = new android.util.SparseIntArray(INITIAL_SIZE);
    // append is fastest when keys arrive in ascending order but still inserts correctly otherwise,
    // so the order of these lines does not change any lookup.
    layoutIds.append(com.talreza.android.R.layout.editor_cover_category_item, LAYOUT_EDITORCOVERCATEGORYITEM);
    layoutIds.append(com.talreza.android.R.layout.editor_cover_product_item, LAYOUT_EDITORCOVERPRODUCTITEM);
    layoutIds.append(com.talreza.android.R.layout.editor_layer_item, LAYOUT_EDITORLAYERITEM);
    layoutIds.append(com.talreza.android.R.layout.editor_path_panel, LAYOUT_EDITORPATHPANEL);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_bottom, LAYOUT_EDITORTOOLBARBOTTOM);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_cover, LAYOUT_EDITORTOOLBARCOVER);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_cutout, LAYOUT_EDITORTOOLBARCUTOUT);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_left, LAYOUT_EDITORTOOLBARLEFT);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_left_arrange_layers_up_down_container, LAYOUT_EDITORTOOLBARLEFTARRANGELAYERSUPDOWNCONTAINER);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_right, LAYOUT_EDITORTOOLBARRIGHT);
    layoutIds.append(com.talreza.android.R.layout.editor_toolbar_top, LAYOUT_EDITORTOOLBARTOP);
    layoutIds.append(com.talreza.android.R.layout.editor_tutorial_item, LAYOUT_EDITORTUTORIALITEM);
    layoutIds.append(com.talreza.android.R.layout.fragment_color_tool, LAYOUT_FRAGMENTCOLORTOOL);
    layoutIds.append(com.talreza.android.R.layout.fragment_editor2d, LAYOUT_FRAGMENTEDITOR2D);
    layoutIds.append(com.talreza.android.R.layout.fragment_layers, LAYOUT_FRAGMENTLAYERS);
    layoutIds.append(com.talreza.android.R.layout.fragment_tooltips, LAYOUT_FRAGMENTTOOLTIPS);
    layoutIds.append(com.talreza.android.R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view,
      int layoutId) {
    // For example, a view inflated from editor_layer_item gives 3 and reaches that case; an id
    // from another module gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout listed here, a missing tag is an error rather than a null result.
      Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Every case compares with String.equals, so a tag that is not a matching String also ends
      // in IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_EDITORCOVERCATEGORYITEM: {
          if ("layout/editor_cover_category_item_0".equals(tag)) {
            // Binding class names do not follow layout names here: editor_cover_category_item
            // gives CoverItemBinding, while editor_cover_product_item gives CoverItemBinding3. Use
            // this switch, not the names, to find a layout's binding.
            return new CoverItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_cover_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORCOVERPRODUCTITEM: {
          if ("layout/editor_cover_product_item_0".equals(tag)) {
            return new CoverItemBinding3(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_cover_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORLAYERITEM: {
          if ("layout/editor_layer_item_0".equals(tag)) {
            return new EditorLayerItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_layer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORPATHPANEL: {
          if ("layout/editor_path_panel_0".equals(tag)) {
            // editor_path_panel yields EditorToolbarBinding, while editor_toolbar_cutout further
            // down yields EditorPathBinding.
            return new EditorToolbarBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_path_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARBOTTOM: {
          if ("layout/editor_toolbar_bottom_0".equals(tag)) {
            return new EditorImageButtonsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARCOVER: {
          if ("layout/editor_toolbar_cover_0".equals(tag)) {
            return new EditorCoverBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARCUTOUT: {
          if ("layout/editor_toolbar_cutout_0".equals(tag)) {
            return new EditorPathBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_cutout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARLEFT: {
          if ("layout/editor_toolbar_left_0".equals(tag)) {
            // Some cases return Impl classes directly, as here, where editor_toolbar_left builds
            // Editor2DBindingImpl.
            return new Editor2DBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_left is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARLEFTARRANGELAYERSUPDOWNCONTAINER: {
          if ("layout/editor_toolbar_left_arrange_layers_up_down_container_0".equals(tag)) {
            return new ArrangeLayersBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_left_arrange_layers_up_down_container is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARRIGHT: {
          if ("layout/editor_toolbar_right_0".equals(tag)) {
            return new ToolbarButtonsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_right is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARTOP: {
          if ("layout/editor_toolbar_top_0".equals(tag)) {
            return new EditorLayoutBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_toolbar_top is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTUTORIALITEM: {
          if ("layout/editor_tutorial_item_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for editor_tutorial_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLORTOOL: {
          if ("layout/fragment_color_tool_0".equals(tag)) {
            return new ColorToolBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_color_tool is invalid. Received: " + tag);
        }
        // Both variants of fragment_editor2d share one resource id, so only the tag separates
        // them. The default-folder tag gives EditorFragmentBinding and the layout-land tag gives
        // EditorFragmentBinding2.
        case  LAYOUT_FRAGMENTEDITOR2D: {
          if ("layout/fragment_editor2d_0".equals(tag)) {
            return new EditorFragmentBinding(component, view);
          }
          if ("layout-land/fragment_editor2d_0".equals(tag)) {
            return new EditorFragmentBinding2(component, view);
          }
          // A tag from any other folder variant lands here, so a new variant needs a branch in
          // this case and in getLayoutId.
          throw new java.lang.IllegalArgumentException("The tag for fragment_editor2d is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYERS: {
          if ("layout/fragment_layers_0".equals(tag)) {
            return new LayersBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_layers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLTIPS: {
          if ("layout/fragment_tooltips_0".equals(tag)) {
            return new TooltipsFragmentBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_tooltips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new TutorialBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gives 0; each of the 17 table values has a case above that returns
    // or throws.
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views,
      int layoutId) {
    // No case here builds a binding from several root views, so apart from the tag check this
    // overload returns null for every id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the others are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added. baseAdapters and base also appear in the lists
    // returned by the design_base and editor.api mappers included here.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreza.android.base.DataBinderMapperImpl());
    result.add(new com.talreza.android.design_base.DataBinderMapperImpl());
    result.add(new com.talreza.android.editor.api.DataBinderMapperImpl());
    result.add(new com.talreza.android.login.DataBinderMapperImpl());
    result.add(new com.talreza.android.product.DataBinderMapperImpl());
    result.add(new com.talreza.android.subscription.DataBinderMapperImpl());
    result.add(new com.talreza.android.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tags are distinct, so the order of these checks does not matter. The tags at this line
    // and at fragment_editor2d below both return the same id, so this reverse lookup does not tell
    // the variants apart.
    if ("layout-land/fragment_editor2d_0".equals(tag)) {
      return com.talreza.android.R.layout.fragment_editor2d;
    }
    if ("layout/editor_cover_category_item_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_cover_category_item;
    }
    if ("layout/editor_cover_product_item_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_cover_product_item;
    }
    if ("layout/editor_layer_item_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_layer_item;
    }
    if ("layout/editor_path_panel_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_path_panel;
    }
    if ("layout/editor_toolbar_bottom_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_bottom;
    }
    if ("layout/editor_toolbar_cover_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_cover;
    }
    if ("layout/editor_toolbar_cutout_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_cutout;
    }
    if ("layout/editor_toolbar_left_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_left;
    }
    if ("layout/editor_toolbar_left_arrange_layers_up_down_container_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_left_arrange_layers_up_down_container;
    }
    if ("layout/editor_toolbar_right_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_right;
    }
    if ("layout/editor_toolbar_top_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_toolbar_top;
    }
    if ("layout/editor_tutorial_item_0".equals(tag)) {
      return com.talreza.android.R.layout.editor_tutorial_item;
    }
    if ("layout/fragment_color_tool_0".equals(tag)) {
      return com.talreza.android.R.layout.fragment_color_tool;
    }
    if ("layout/fragment_editor2d_0".equals(tag)) {
      return com.talreza.android.R.layout.fragment_editor2d;
    }
    if ("layout/fragment_layers_0".equals(tag)) {
      return com.talreza.android.R.layout.fragment_layers;
    }
    if ("layout/fragment_tooltips_0".equals(tag)) {
      return com.talreza.android.R.layout.fragment_tooltips;
    }
    if ("layout/fragment_tutorial_0".equals(tag)) {
      return com.talreza.android.R.layout.fragment_tutorial;
    }
    // An unknown tag returns 0, and so does a null tag, because equals(null) is false in every
    // check.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper resolves no BR ids and returns null for every id.
    return null;
  }
}
