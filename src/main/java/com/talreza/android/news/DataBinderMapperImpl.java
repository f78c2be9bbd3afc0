/*
 * Maps the news module's data-binding layouts to their binding classes, and maps binding tags back
 * to layout IDs. getDataBinder turns the resource ID into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then uses the root view's tag to pick the default or sw600dp binding.
 * collectDependencies names seven other mappers for layouts this one does not know.
 */
package com.talreza.android.news;

import app.news.databinding.ArrowCardBinding;
import app.news.databinding.BlogHeaderBinding;
import app.news.databinding.CardGridBinding;
import app.news.databinding.CardStartBinding;
import app.news.databinding.ContentCardBinding;
import app.news.databinding.ContentCardHostBinding;
import app.news.databinding.NewsItemCardBinding;
import app.news.databinding.NewsListBinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import util.MessageFormatter;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, because SparseIntArray.get returns 0 for a missing key, and 0 must
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_BANNERITEM = 1;

  private static final int LAYOUT_BANNERSTARTDESIGNINGITEM = 2;

  private static final int LAYOUT_BLOGHEADER = 3;

  private static final int LAYOUT_BLOGITEM = 4;

  private static final int LAYOUT_CONTENTCARDVIEW = 5;

  private static final int LAYOUT_FRAGMENTNEWS = 6;

  /**
   * Filled once in the static block with one entry per layout: resource ID to local code 1 through
   * 6.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_start_designing_item, LAYOUT_BANNERSTARTDESIGNINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header, LAYOUT_BLOGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_item, LAYOUT_BLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_view, LAYOUT_CONTENTCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talreza.android.base.DataBinderMapperImpl());
    result.add(new com.talreza.android.design_base.DataBinderMapperImpl());
    result.add(new com.talreza.android.editor.impl.DataBinderMapperImpl());
    result.add(new com.talreza.android.login.DataBinderMapperImpl());
    result.add(new com.talreza.android.subscription.DataBinderMapperImpl());
    result.add(new com.talreza.android.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts from this module get this far. Any other ID returns null, and for these the
    // root view must carry a tag, or a RuntimeException is thrown.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings for its layout variants. Any other tag for a
      // known layout throws IllegalArgumentException, with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERITEM: {
          if ("layout/banner_item_0".equals(tag)) {
            return new ArrowCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for banner_item is invalid. Received: ", tag));
        }
        case  LAYOUT_BANNERSTARTDESIGNINGITEM: {
          if ("layout/banner_start_designing_item_0".equals(tag)) {
            return new ContentCardBinding(component, view);
          }
          // The same layout has two variants. For example, a view tagged
          // "layout-sw600dp/banner_start_designing_item_0" gets ContentCardHostBinding, while
          // "layout/banner_start_designing_item_0" gets ContentCardBinding.
          if ("layout-sw600dp/banner_start_designing_item_0".equals(tag)) {
            return new ContentCardHostBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for banner_start_designing_item is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGHEADER: {
          if ("layout/blog_header_0".equals(tag)) {
            return new BlogHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for blog_header is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGITEM: {
          if ("layout/blog_item_0".equals(tag)) {
            return new NewsItemCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for blog_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CONTENTCARDVIEW: {
          if ("layout/content_card_view_0".equals(tag)) {
            return new CardStartBinding(component, view);
          }
          // content_card_view picks CardGridBinding for the sw600dp tag and CardStartBinding for
          // the default one.
          if ("layout-sw600dp/content_card_view_0".equals(tag)) {
            return new CardGridBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for content_card_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new NewsListBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_news is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, this overload checks only that the first view has a tag, then returns
    // null like every other case.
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
    // This is the reverse of the tag checks above. Both variant tags of a layout return the same
    // resource ID, so "layout-sw600dp/content_card_view_0" and "layout/content_card_view_0" both
    // give R.layout.content_card_view.
    if ("layout-sw600dp/banner_start_designing_item_0".equals(tag)) {
      return R.layout.banner_start_designing_item;
    }
    if ("layout-sw600dp/content_card_view_0".equals(tag)) {
      return R.layout.content_card_view;
    }
    if ("layout/banner_item_0".equals(tag)) {
      return R.layout.banner_item;
    }
    if ("layout/banner_start_designing_item_0".equals(tag)) {
      return R.layout.banner_start_designing_item;
    }
    if ("layout/blog_header_0".equals(tag)) {
      return R.layout.blog_header;
    }
    if ("layout/blog_item_0".equals(tag)) {
      return R.layout.blog_item;
    }
    if ("layout/content_card_view_0".equals(tag)) {
      return R.layout.content_card_view;
    }
    if ("layout/fragment_news_0".equals(tag)) {
      return R.layout.fragment_news;
    }
    // Any tag not listed, including null, maps to 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Always null, so no local binding-variable ID resolves to a name here.
    return null;
  }
}
