package app.news.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickListener;
import app.news.NewsListItem;

/**
 * Base for a header with a title text inside a container. Item can be any NewsListItem and is
 * handed unchanged to callback.
 */
public abstract class ConstraintTextBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * The container view for the text
   */
  public final ConstraintLayout container;

  /**
   * The title text for the header
   */
  public final AppCompatTextView titleText;

  /**
   * The {@link NewsListItem} instance to bind to
   */
  public NewsListItem item;

  /**
   * Callback that fires when the text is tapped
   */
  public ClickListener<NewsListItem> callback;

  /**
   * The text parameter is not kept. Only container and titleText can be reached through this
   * class.
   */
  public ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setItem(NewsListItem item);

  public abstract void setCallback(ClickListener<NewsListItem> callback);

  // No variable is set by id; callers use the typed setters.
  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
