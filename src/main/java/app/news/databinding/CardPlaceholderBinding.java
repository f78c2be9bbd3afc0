package app.news.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickListener;
import app.news.NewsListItem;
import app.news.NewsListItem.Placeholder;

/**
 * Base for placeholder cards. Only cardView and imageView are kept, and the other views passed in
 * are dropped.
 */
public abstract class CardPlaceholderBinding extends ViewDataBinding {
  /**
   * The card view for the image card
   */
  public final CardView cardView;

  /**
   * Clickable image on the card, may be null
   */
  public final AppCompatImageView imageView;

  /**
   * The {@link NewsListItem.Placeholder} instance to bind to
   */
  public Placeholder item;

  /**
   * Callback that fires when the card is tapped
   */
  public ClickListener<NewsListItem> callback;

  /**
   * CardStartBinding passes null for imageView. Only CardGridBinding supplies a real image, so
   * check for null before use.
   */
  public CardPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundPlaceholder, AppCompatImageView cardFloorPlaceholder,
      AppCompatImageView cardGrid, AppCompatImageView cardGridDotted, AppCompatImageView cardIcon2d,
      CardView cardView, AppCompatTextView cardStartDesignTitle, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
  }

  public abstract void setItem(Placeholder item);

  public abstract void setCallback(ClickListener<NewsListItem> callback);

  // No variable is set by id; callers use the typed setters.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
