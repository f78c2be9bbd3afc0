/*
 * Binds a start-style placeholder card whose whole card view reports taps, with its Placeholder
 * item, to a click callback. The constructor passes the four id-mapped views and the root card
 * into CardPlaceholderBinding, with null for the grid and image arguments, so imageView is null
 * here. Setters mark dirty bits and request a rebind. executeBindings attaches the single listener
 * on a full rebind, and handleClick reads the callback and item when the tap happens.
 */
package app.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.ClickListener;
import app.binding.listener.BindingClickListener;
import androidx.databinding.DataBindingComponent;
import app.news.NewsListItem;
import app.news.NewsListItem.Placeholder;

import com.talreza.android.R;

public class CardStartBinding extends CardPlaceholderBinding implements BindingClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_background_placeholder, 1);
    sViewsWithIds.put(R.id.card_floor_placeholder, 2);
    sViewsWithIds.put(R.id.card_start_designing_title, 3);
    sViewsWithIds.put(R.id.card_icon_2d, 4);
  }

  public final android.view.View.OnClickListener mCallback1;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public CardStartBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CardStartBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , null
        , null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , null
    );
    this.cardView.setTag(null);
    setRootTag(root);
    // Taps on the card reach handleClick as source id 1.
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Setting only the item or only the callback (flags 1 or 2) changes nothing here. Only flag 4
    // from invalidateAll does, because the listener never changes.
    if ((dirtyFlags & 4) != 0) {

      this.cardView.setOnClickListener(mCallback1);
    }
  }

  @Override
  public void invalidateAll() {
    // Overwrites any pending bits with 4. The full-rebind path covers everything this binding
    // sets, so no update is lost.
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
  public void setItem(Placeholder item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(1);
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
    Placeholder item = this.item;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    ClickListener<NewsListItem> callback = this.callback;



    // With no callback set, the tap is dropped. The item may be null and is passed through
    // unchanged.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {


      callback.onClick(item);
    }
  }
}
