/*
 * Binds a header layout whose title text passes taps, with the current NewsListItem, to a click
 * callback. Each setter records its value, marks a dirty bit and requests a rebind.
 * executeBindings only attaches the title's click listener on a full rebind, because no view shows
 * item data. handleClick reads the callback and item at tap time, so later setter calls take
 * effect without a rebind.
 */
package app.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.ClickListener;
import app.binding.listener.BindingClickListener;
import androidx.databinding.DataBindingComponent;
import app.news.NewsListItem;

import com.talreza.android.R;

public class BlogHeaderBinding extends ConstraintTextBinding implements BindingClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blog_header_our_blog, 2);
  }

  public final android.view.View.OnClickListener mCallback1;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public BlogHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BlogHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Taps on the title reach handleClick with source id 1.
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
    // Bits 1 and 2 are recorded but cause no view work here. For flags 1 or 2, dirtyFlags & 4 is
    // 0, so only the value 4 set by invalidateAll leads to the listener setup.
    if ((dirtyFlags & 4) != 0) {

      this.titleText.setOnClickListener(mCallback1);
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
  public void setItem(NewsListItem item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(14);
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
    NewsListItem item = this.item;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    ClickListener<NewsListItem> callback = this.callback;



    // A null callback makes the tap do nothing. A null item is passed on unchanged.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {


      callback.onClick(item);
    }
  }
}
