/*
 * Binds a card with two text views to a HireProBanner item and sends a tap on the card to a click
 * callback. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * then takes and clears those bits under a lock and updates only the views they cover. The card's
 * click listener is attached on a full rebind, and handleClick reads whatever callback and item
 * are current at the moment of the tap.
 */
package app.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.ClickListener;
import app.binding.listener.BindingClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.news.NewsListItem;
import app.news.NewsListItem.BannerItem.HireProBanner;

import com.talreza.android.R;

public class ArrowCardBinding extends TextPairBinding implements BindingClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The arrow view is found by its resource id and put in slot 3 of the four-slot bindings array
    // that the constructor reads.
    sViewsWithIds.put(R.id.arrow, 3);
  }

  public final androidx.cardview.widget.CardView mboundView0;
  public final View.OnClickListener mCallback2;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public ArrowCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ArrowCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    this.primaryText.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    // Source id 1 is what handleClick receives when the card is tapped. The listener is created
    // once and reused across rebinds.
    mCallback2 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemDesc = null;
    String itemTitle = null;
    HireProBanner item = this.item;

    // Mask 5 covers the item bit 1 and the full-rebind bit 4. For example, flags 1 from setItem
    // give 1 & 5 = 1, so the texts refresh, while flags 2 from setCallback give 0 and nothing
    // runs. A null item leaves both strings null, which clears the texts.
    if ((dirtyFlags & 5) != 0) {


      if (item != null) {
        // read item.desc
        itemDesc = item.getDesc();
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 5) != 0) {

      TextViewBindingAdapter.setText(this.primaryText, itemTitle);
      TextViewBindingAdapter.setText(this.secondaryText, itemDesc);
    }
    // Only a full rebind (bit 4) attaches the listener, because the listener object itself never
    // changes.
    if ((dirtyFlags & 4) != 0) {

      this.mboundView0.setOnClickListener(mCallback2);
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
  public void setItem(HireProBanner item) {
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
    HireProBanner item = this.item;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    ClickListener<NewsListItem> callback = this.callback;



    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {


      callback.onClick(item);
    }
  }
}
