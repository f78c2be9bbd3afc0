/*
 * Declares the binding for the news screen layout, exposing its RecyclerView list and a
 * NewsViewModel field that subclasses set through setViewModel.
 */
package app.news.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.news.ui.NewsViewModel;

public abstract class NewsListBinding extends ViewDataBinding {
  /**
   * The list view for the screen
   */
  public final OrientationAwareRecyclerView recyclerView;

  /**
   * The {@link NewsViewModel} instance for the News screen.
   */
  public NewsViewModel viewModel;

  /**
   * Only recyclerView is set here. viewModel starts as null.
   */
  public NewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrientationAwareRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(NewsViewModel viewModel);
}
