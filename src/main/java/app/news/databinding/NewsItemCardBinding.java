/*
 * Binds a blog item card. The news category, date, title and thumbnail go into text and image
 * views, the news color tints an inner card, and a tap on the outer card passes the item to a
 * click callback. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings takes the bits under a lock and reads the item's values only when the item bit
 * or the full-rebind bit is set, then updates the views. handleClick reads the callback and item
 * at tap time.
 */
package app.news.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ClickListener;
import app.binding.listener.BindingClickListener;
import androidx.databinding.DataBindingComponent;
import app.news.NewsListItem;
import app.news.NewsListItem.BannerItem.BlogItem;
import app.support2.AppUtil;

import com.talreza.android.R;
import com.talreza.android.news.data.model.News;

public class NewsItemCardBinding extends NewsItemBinding implements BindingClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blog_item_card_arrow, 6);
  }

  public final android.view.View.OnClickListener mCallback3;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public NewsItemCardBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots are used, with the root card at slot 0 and the arrow, found by id, at slot 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private NewsItemCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    );
    this.leftCard.setTag(null);
    this.firstText.setTag(null);
    this.rightCard.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    mCallback3 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    News itemNews = null;
    String itemDate = null;
    BlogItem item = this.item;
    String itemNewsTitle = null;
    String itemNewsThumbUrl = null;
    int itemNewsColor = 0;
    String itemNewsCategory = null;

    // Mask 5 means the item changed (bit 1) or a full rebind is due (bit 4). With a null item,
    // every value stays null or 0, so the texts are cleared and the tint color is 0, which is
    // fully transparent.
    if ((dirtyFlags & 5) != 0) {


      if (item != null) {
        // read item.news
        itemNews = item.getNews();
        // read item.date
        itemDate = item.getDate();


        // read item.news.color, black when it is missing or can't be parsed
        itemNewsColor = 0xFF000000;
        // Any exception while reading or parsing the color, including one from a null news value,
        // keeps the opaque black set above. For example, "#FF0000" parses to red, while an
        // unparsable string leaves black.
        try {
          itemNewsColor = Color.parseColor(itemNews.getColor());
        } catch (Exception e) {
          // keep the fallback color
        }
      }


      // News fields are read only when the item has a news object. Otherwise the title, thumbnail
      // URL and category stay null.
      if (itemNews != null) {
        // read item.news.title
        itemNewsTitle = itemNews.getTitle();
        // read item.news.thumbUrl
        itemNewsThumbUrl = itemNews.getThumbUrl();
        // read item.news.category
        itemNewsCategory = itemNews.getCategory();
      }
    }
    // Only a full rebind attaches the listener, so setting the item or callback alone never
    // reattaches it.
    if ((dirtyFlags & 4) != 0) {

      this.leftCard.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 5) != 0) {

      this.rightCard.setCardBackgroundColor(itemNewsColor);
      TextViewBindingAdapter.setText(this.firstText, itemNewsCategory);
      TextViewBindingAdapter.setText(this.secondText, itemDate);
      TextViewBindingAdapter.setText(this.thirdText, itemNewsTitle);
      // The thumbnail URL may be null here, and that value is passed to AppUtil.loadImageUrl as
      // is.
      AppUtil.loadImageUrl(this.imageView, itemNewsThumbUrl);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(BlogItem item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public void setCallback(ClickListener<NewsListItem> callback) {
    this.callback = callback;
    synchronized (this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    ClickListener<NewsListItem> callback = this.callback;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    BlogItem item = this.item;



    // With no callback set, the tap does nothing. The item is passed even if it is null.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {


      callback.onClick(item);
    }
  }
}
