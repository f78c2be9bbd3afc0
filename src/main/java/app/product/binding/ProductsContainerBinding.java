/*
 * Data-binding base for the products container screen. It holds a recycler view between top and
 * bottom layouts, a divider, and a nested SearchBarBinding for the header. It declares no bound
 * variables, so only the view references matter.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;

public abstract class ProductsContainerBinding extends ViewDataBinding {
   public static final int NONE;
   public final OrientationAwareRecyclerView recyclerView;
   public final LinearLayoutCompat topLayout;
   /**
    * A binding of its own, so the search bar's views are reached through it rather than directly.
    */
   public final SearchBarBinding searchBarBinding;
   public final LinearLayoutCompat bottomLayout;
   public final View divider;

   static {
      NONE = 0;
   }

   public ProductsContainerBinding(Object bindingComponent, View root, int localFieldCount, OrientationAwareRecyclerView recyclerView, LinearLayoutCompat topLayout, SearchBarBinding searchBarBinding, LinearLayoutCompat bottomLayout, View divider) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.topLayout = topLayout;
      this.searchBarBinding = searchBarBinding;
      this.bottomLayout = bottomLayout;
      this.divider = divider;
   }

    /**
     * Inflates fragment_favorite_editor_list and casts the returned binding to this type.
     * attachToRoot decides whether the view joins the given parent.
     */
    public static ProductsContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.fragment_favorite_editor_list, root, attachToRoot);
    }
}
