/*
 * Data-binding base for the search header. It holds references to the back button, title, progress
 * bar, search view and containing layout, which SearchBarBindingImpl fills from the inflated
 * views.
 */
package app.product.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
   public final AppCompatImageView backButton;
   public final AppCompatTextView titleText;
   public final ProgressBar progressBar;
   /**
    * The header's root view, taken from slot 0 of the mapped views.
    */
   public final ConstraintLayout contentLayout;
   public final SearchView searchView;

   public SearchBarBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, AppCompatTextView titleText, ProgressBar progressBar, ConstraintLayout contentLayout, SearchView searchView) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.titleText = titleText;
      this.progressBar = progressBar;
      this.contentLayout = contentLayout;
      this.searchView = searchView;
   }
}
