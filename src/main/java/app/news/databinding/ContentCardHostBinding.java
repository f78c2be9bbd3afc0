/*
 * Hosts an included placeholder card layout and has no clickable views of its own, so it only
 * passes the item and callback down. Each setter stores a value, sets a dirty bit and requests a
 * rebind. executeBindings then forwards the changed values to the included CardPlaceholderBinding
 * and rebinds it in the same pass. Invalidation, pending-binding checks and the lifecycle owner
 * are passed on to the included binding as well.
 */
package app.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ClickListener;
import androidx.databinding.DataBindingComponent;
import app.news.NewsListItem;
import app.news.NewsListItem.Placeholder;

import com.talreza.android.R;

public class ContentCardHostBinding extends ImageCardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0,
        new String[] {"content_card_view"},
        new int[] {1},
        new int[] {R.layout.content_card_view});
  }

  public final CardPlaceholderBinding mboundView11;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public ContentCardHostBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private ContentCardHostBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Null is passed for both images, so leftImage and rightImage stay null in this binding.
    super(bindingComponent, root, 0, null, null);
    this.mboundView11 = (CardPlaceholderBinding) bindings[1];
    setContainedBinding(this.mboundView11);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Placeholder item = this.item;
    ClickListener<NewsListItem> callback = this.callback;

    // Mask 5 forwards the item on an item change or full rebind, and mask 6 forwards the callback.
    // After invalidateAll (flags 4), both checks pass, so the included card gets both values.
    if ((dirtyFlags & 5) != 0) {

      this.mboundView11.setItem(item);
    }
    if ((dirtyFlags & 6) != 0) {

      this.mboundView11.setCallback(callback);
    }
    // Brings the included binding up to date in this pass, after its item and callback were set.
    executeBindingsOn(mboundView11);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    // Marks the included card fully dirty too, so its click listener is attached again.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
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
}
