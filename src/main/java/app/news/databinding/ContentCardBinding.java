/*
 * Binds a card layout that includes a nested placeholder card and has two clickable images of its
 * own. The item and callback set here are stored, then pushed down into the included
 * CardPlaceholderBinding on the next executeBindings, which rebinds it in the same pass. Both
 * images send taps to handleClick with different source ids, and each case passes the current item
 * to the current callback. invalidateAll, hasPendingBindings and setLifecycleOwner are also
 * forwarded to the included binding so the outer and inner layouts stay in step.
 */
package app.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ClickListener;
import app.binding.listener.BindingClickListener;
import androidx.databinding.DataBindingComponent;
import app.news.NewsListItem;
import app.news.NewsListItem.Placeholder;

import com.talreza.android.R;

public class ContentCardBinding extends ImageCardBinding implements BindingClickListener.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Sets up four binding slots, with the content_card_view layout included at slot 3 under the
    // root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"content_card_view"},
        new int[] {3},
        new int[] {R.layout.content_card_view});
  }

  public final CardPlaceholderBinding mboundView31;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback5;
  // 1 = item changed, 2 = callback changed, 4 = full rebind
  public long mDirtyFlags = -1L;

  public ContentCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
  }

  private ContentCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    );
    this.leftImage.setTag(null);
    this.mboundView31 = (CardPlaceholderBinding) bindings[3];
    setContainedBinding(this.mboundView31);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.rightImage.setTag(null);
    setRootTag(root);
    // The right image uses source id 1 and the left image source id 2, as wired in
    // executeBindings.
    mCallback4 = new BindingClickListener(this, 1);
    mCallback5 = new BindingClickListener(this, 2);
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

    if ((dirtyFlags & 4) != 0) {

      this.leftImage.setOnClickListener(mCallback5);
      this.rightImage.setOnClickListener(mCallback4);
    }
    // Mask 5 (item bit or full rebind) forwards the item, and mask 6 (callback bit or full rebind)
    // forwards the callback. For example, flags 2 give 2 & 5 = 0 and 2 & 6 = 2, so only the
    // callback is passed down.
    if ((dirtyFlags & 5) != 0) {

      this.mboundView31.setItem(item);
    }
    if ((dirtyFlags & 6) != 0) {

      this.mboundView31.setCallback(callback);
    }
    // Runs the included binding's pending updates now, so it shows the values just set in this
    // same pass.
    executeBindingsOn(mboundView31);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    // Invalidating the included binding too makes a full rebind here redo the nested card's
    // listeners as well.
    mboundView31.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if the nested binding still has some, even when this binding's own
    // flags are clear.
    if (mboundView31.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView31.setLifecycleOwner(lifecycleOwner);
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
