package app.news.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickListener;
import app.news.NewsListItem;
import app.news.NewsListItem.BannerItem.BlogItem;

/**
 * Base for a blog item card. It shows category, date, title and thumbnail from a BlogItem, with
 * the right card tinted by the news color.
 */
public abstract class NewsItemBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * The root card view for the blog item, tapping it fires the callback
   */
  public final CardView leftCard;

  /**
   * The card tinted with the news color
   */
  public final CardView rightCard;

  /**
   * Shows the news category
   */
  public final AppCompatTextView firstText;

  /**
   * Shows the item date
   */
  public final AppCompatTextView secondText;

  /**
   * Shows the news title
   */
  public final AppCompatTextView thirdText;

  /**
   * Shows the news thumbnail
   */
  public final AppCompatImageView imageView;

  /**
   * The {@link BlogItem} instance to bind to
   */
  public BlogItem item;

  /**
   * Callback that fires when the card is tapped
   */
  public ClickListener<NewsListItem> callback;

  /**
   * The arrow parameter is not kept. Every other view maps one to one onto a field.
   */
  public NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView leftCard, AppCompatImageView arrow, CardView rightCard, AppCompatTextView firstText,
      AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.imageView = imageView;
  }

  public abstract void setItem(BlogItem item);

  public abstract void setCallback(ClickListener<NewsListItem> callback);

  // No variable is set by id; callers use the typed setters.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
