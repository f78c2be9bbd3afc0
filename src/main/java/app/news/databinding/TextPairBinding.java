package app.news.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickListener;
import app.news.NewsListItem;
import app.news.NewsListItem.BannerItem.HireProBanner;

/**
 * Base for a card that shows two lines of text for a HireProBanner. Subclasses decide how item and
 * callback reach the views.
 */
public abstract class TextPairBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * The primary text for the card
   */
  public final AppCompatTextView primaryText;

  /**
   * The secondary text for the card
   */
  public final AppCompatTextView secondaryText;

  /**
   * The {@link HireProBanner} instance to bind to
   */
  public HireProBanner item;

  /**
   * Callback that fires when the card is tapped
   */
  public ClickListener<NewsListItem> callback;

  /**
   * The arrow view is accepted but not kept, so this class gives subclasses no handle to it.
   */
  public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setItem(HireProBanner item);

  public abstract void setCallback(ClickListener<NewsListItem> callback);

  // No variable is set by id; callers use the typed setters.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
