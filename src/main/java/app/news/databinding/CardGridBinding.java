/*
 * Binds a grid-style placeholder card in which both the card and an image on it report taps to one
 * click callback, each passing the same Placeholder item. The constructor maps seven views into
 * the CardPlaceholderBinding arguments, keeps the card and the image, and creates one listener for
 * each with its own source id. Setters only mark dirty bits and request a rebind. executeBindings
 * attaches the two listeners on a full rebind, and handleClick switches on the source id, reading
 * the callback and item at tap time.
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

public class CardGridBinding extends CardPlaceholderBinding implements BindingClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 6 are looked up by resource id. Slots 0 and 1 fill the card and image arguments.
    sViewsWithIds.put(R.id.card_background_placeholder, 2);
    sViewsWithIds.put(R.id.card_start_designing_title, 3);
    sViewsWithIds.put(R.id.card_icon_2d, 4);
    sViewsWithIds.put(R.id.card_grid_dotted, 5);
    sViewsWithIds.put(R.id.card_grid, 6);
  }

  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public CardGridBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CardGridBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Null is passed for the floor placeholder argument.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    );
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    // Source id 1 marks a tap on the card and 2 a tap on the image. handleClick switches on these
    // values.
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 4 attaches listeners. After setItem, flags 1 give 1 & 4 = 0, so no view work runs,
    // because no view here shows item data.
    if ((dirtyFlags & 4) != 0) {

      this.cardView.setOnClickListener(mCallback1);
      this.imageView.setOnClickListener(mCallback2);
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



    // Any source id other than 1 or 2 matches no case and is ignored. Both known ids pass the same
    // item to the callback.
    switch(sourceId) {
      case 1: {
        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {






          callback.onClick(item);
        }
        break;
      }
      case 2: {
        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {






          callback.onClick(item);
        }
        break;
      }
    }
  }
}
