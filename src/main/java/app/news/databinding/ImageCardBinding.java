package app.news.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickListener;
import app.news.NewsListItem;
import app.news.NewsListItem.Placeholder;

/**
 * Base for a card with two images bound to a Placeholder. Item and callback are stored here for
 * subclasses to bind.
 */
public abstract class ImageCardBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * First clickable image, may be null
   */
  public final AppCompatImageView leftImage;

  /**
   * Second clickable image, may be null
   */
  public final AppCompatImageView rightImage;

  /**
   * The {@link app.news.NewsListItem.Placeholder} instance to bind to
   */
  public Placeholder item;

  /**
   * Callback that fires when the card is tapped
   */
  public ClickListener<NewsListItem> callback;

  /**
   * ContentCardHostBinding passes null for both images, so leftImage and rightImage must be
   * null-checked before use.
   */
  public ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftImage, AppCompatImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public abstract void setItem(Placeholder item);

  public abstract void setCallback(ClickListener<NewsListItem> callback);

  // No variable is set by id; callers use the typed setters.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
