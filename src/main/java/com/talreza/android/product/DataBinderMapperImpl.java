/*
 * Turns a layout resource id and its inflated root view into the matching binding object, and
 * turns a view tag back into a layout id. getDataBinder maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 18. It then requires the root view's tag
 * to equal that layout's "layout/<name>_0" string before constructing the paired binding class.
 * getLayoutId runs the reverse lookup through InnerLayoutIdLookup. collectDependencies lists the
 * mappers of the other modules whose layouts this one does not know.
 */
package com.talreza.android.product;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import app.product.binding.FavoriteEditorListItemBinding;
import app.product.binding.FavoriteItemBinding;
import app.product.binding.FavoriteListBinding;
import app.product.binding.FavoriteProductItemBinding;
import app.product.binding.MyProductItemBinding;
import app.product.binding.MyProductSearchItemBinding;
import app.product.binding.ProductCategoryHeaderItemBinding;
import app.product.binding.ProductCategoryItemBinding;
import app.product.binding.ProductDatabaseBinding;
import app.product.binding.ProductDetailBinding;
import app.product.binding.ProductEditorBinding;
import app.product.binding.ProductEditorBinding2;
import app.product.binding.ProductGalleryBinding;
import app.product.binding.ProductItemBindingImpl;
import app.product.binding.ProductListBindingImpl;
import app.product.binding.ProductSearchCategoryBinding;
import app.product.binding.ProductSearchItemBinding;
import app.product.binding.SearchBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_FAVORITELAYOUTSEARCH = 1;

  private static final int LAYOUT_FRAGMENTFAVORITEEDITORLIST = 2;

  private static final int LAYOUT_FRAGMENTPRODUCTCATEGORY = 3;

  private static final int LAYOUT_FRAGMENTPRODUCTCATEGORYHEADER = 4;

  private static final int LAYOUT_FRAGMENTPRODUCTDATABASE = 5;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 6;

  private static final int LAYOUT_ITEMFAVORITE = 7;

  private static final int LAYOUT_LAYOUTSEARCH = 8;

  private static final int LAYOUT_MAINCATEGORYITEM = 9;

  private static final int LAYOUT_MAINFAVORITEITEM = 10;

  private static final int LAYOUT_MYPRODUCTITEM = 11;

  private static final int LAYOUT_MYPRODUCTSEARCHITEM = 12;

  private static final int LAYOUT_PRODUCTCATEGORYHEADERITEM = 13;

  private static final int LAYOUT_PRODUCTHORIZONTALLIST = 14;

  private static final int LAYOUT_PRODUCTITEM = 15;

  private static final int LAYOUT_PRODUCTNEWLYADDEDITEM = 16;

  private static final int LAYOUT_PRODUCTSEARCHGRID = 17;

  private static final int LAYOUT_PRODUCTSEARCHITEM = 18;

  /**
   * Holds exactly the 18 layouts below; each R.layout id must map to a distinct constant that has
   * a case in the switch.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_layout_search, LAYOUT_FAVORITELAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_editor_list, LAYOUT_FRAGMENTFAVORITEEDITORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_category, LAYOUT_FRAGMENTPRODUCTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_category_header, LAYOUT_FRAGMENTPRODUCTCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_database, LAYOUT_FRAGMENTPRODUCTDATABASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_item, LAYOUT_MAINCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_favorite_item, LAYOUT_MAINFAVORITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_product_item, LAYOUT_MYPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_product_search_item, LAYOUT_MYPRODUCTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_category_header_item, LAYOUT_PRODUCTCATEGORYHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_horizontal_list, LAYOUT_PRODUCTHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_PRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_newly_added_item, LAYOUT_PRODUCTNEWLYADDEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_search_grid, LAYOUT_PRODUCTSEARCHGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_search_item, LAYOUT_PRODUCTSEARCHITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.product_item gives 15, and with tag "layout/product_item_0" the switch
    // builds a FavoriteProductItemBinding. An unregistered id gives 0, skips the block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout, so this fails hard rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FAVORITELAYOUTSEARCH: {
          // The tag must equal this exact string. Any other value, including a different suffix,
          // throws IllegalArgumentException naming the received tag.
          if ("layout/favorite_layout_search_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_layout_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEEDITORLIST: {
          if ("layout/fragment_favorite_editor_list_0".equals(tag)) {
            return new FavoriteListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_editor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCATEGORY: {
          if ("layout/fragment_product_category_0".equals(tag)) {
            // The binding class here is the one paired with fragment_product_category. Layout and
            // class names do not follow each other, so a change to either must keep the pairing in
            // this switch.
            return new ProductEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCATEGORYHEADER: {
          if ("layout/fragment_product_category_header_0".equals(tag)) {
            // Paired with fragment_product_category_header. This layout id is separate from
            // product_category_header_item, which is handled at constant 13.
            return new ProductSearchCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDATABASE: {
          if ("layout/fragment_product_database_0".equals(tag)) {
            return new ProductDatabaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_database is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new FavoriteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCH: {
          if ("layout/layout_search_0".equals(tag)) {
            // layout_search builds ProductEditorBinding2, while favorite_layout_search (constant
            // 1) builds SearchBarBindingImpl. The two search layouts are paired with different
            // classes.
            return new ProductEditorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCATEGORYITEM: {
          if ("layout/main_category_item_0".equals(tag)) {
            return new ProductCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFAVORITEITEM: {
          if ("layout/main_favorite_item_0".equals(tag)) {
            return new FavoriteEditorListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_favorite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTITEM: {
          if ("layout/my_product_item_0".equals(tag)) {
            return new MyProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPRODUCTSEARCHITEM: {
          if ("layout/my_product_search_item_0".equals(tag)) {
            return new MyProductSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_product_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTCATEGORYHEADERITEM: {
          if ("layout/product_category_header_item_0".equals(tag)) {
            return new ProductCategoryHeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_category_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTHORIZONTALLIST: {
          if ("layout/product_horizontal_list_0".equals(tag)) {
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_horizontal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEM: {
          if ("layout/product_item_0".equals(tag)) {
            // product_item builds FavoriteProductItemBinding, while ProductItemBindingImpl is
            // paired with product_newly_added_item below.
            return new FavoriteProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTNEWLYADDEDITEM: {
          if ("layout/product_newly_added_item_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_newly_added_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSEARCHGRID: {
          if ("layout/product_search_grid_0".equals(tag)) {
            return new ProductGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_search_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSEARCHITEM: {
          if ("layout/product_search_item_0".equals(tag)) {
            return new ProductSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_search_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty root array yields null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag is validated; no binding is built from several root views.
      final Object tag = views[0].getTag();
      // A missing tag still throws here for a known layout, even though this overload never
      // returns a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below; the list keeps them in the order they are
    // added.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreza.android.base.DataBinderMapperImpl());
    result.add(new com.talreza.android.database.DataBinderMapperImpl());
    result.add(new com.talreza.android.feature.favorite.api.DataBinderMapperImpl());
    result.add(new com.talreza.android.my_products.api.DataBinderMapperImpl());
    result.add(new com.talreza.android.my_products.navigation.DataBinderMapperImpl());
    result.add(new com.talreza.android.subscription.DataBinderMapperImpl());
    result.add(new com.talreza.android.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_favorite_0" gives R.layout.item_favorite. A string not in the map
    // gives null, which the ternary turns into 0 instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper names no BR ids, so every id gives null.
    return null;
  }

  /**
   * As a nested holder, this class and its map are initialized only on first access, which is the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be the same tag strings the switch in getDataBinder checks, or a tag would resolve
     * to a layout whose binding then rejects it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/favorite_layout_search_0", R.layout.favorite_layout_search);
      sKeys.put("layout/fragment_favorite_editor_list_0", R.layout.fragment_favorite_editor_list);
      sKeys.put("layout/fragment_product_category_0", R.layout.fragment_product_category);
      sKeys.put("layout/fragment_product_category_header_0", R.layout.fragment_product_category_header);
      sKeys.put("layout/fragment_product_database_0", R.layout.fragment_product_database);
      sKeys.put("layout/fragment_product_detail_0", R.layout.fragment_product_detail);
      sKeys.put("layout/item_favorite_0", R.layout.item_favorite);
      sKeys.put("layout/layout_search_0", R.layout.layout_search);
      sKeys.put("layout/main_category_item_0", R.layout.main_category_item);
      sKeys.put("layout/main_favorite_item_0", R.layout.main_favorite_item);
      sKeys.put("layout/my_product_item_0", R.layout.my_product_item);
      sKeys.put("layout/my_product_search_item_0", R.layout.my_product_search_item);
      sKeys.put("layout/product_category_header_item_0", R.layout.product_category_header_item);
      sKeys.put("layout/product_horizontal_list_0", R.layout.product_horizontal_list);
      sKeys.put("layout/product_item_0", R.layout.product_item);
      sKeys.put("layout/product_newly_added_item_0", R.layout.product_newly_added_item);
      sKeys.put("layout/product_search_grid_0", R.layout.product_search_grid);
      sKeys.put("layout/product_search_item_0", R.layout.product_search_item);
    }
  }
}
