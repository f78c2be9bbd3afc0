/*
 * Binding for the search header that only locates its views. viewIdsToIndex maps four view ids to
 * slots 1 to 4, slot 0 holds the root layout, and the private constructor casts each slot into the
 * base class fields. It has no variables or observed fields, so a rebind only clears dirtyFlags.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talreza.android.R;

public class SearchBarBindingImpl extends SearchBarBinding {
   /**
    * The slot numbers here must match the indexes read in the private constructor, or the casts
    * there fail.
    */
   public static final SparseIntArray viewIdsToIndex = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdsToIndex.put(R.id.header_nav_back, 1);
      viewIdsToIndex.put(R.id.header_nav_title, 2);
      viewIdsToIndex.put(R.id.progress, 3);
      viewIdsToIndex.put(R.id.search_view, 4);
   }

   public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Five slots: the root plus the four mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdsToIndex));
   }

   private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount is 0 because this binding observes nothing.
      super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (ProgressBar) bindings[3], (ConstraintLayout) bindings[0], (SearchView) bindings[4]);
      contentLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Any id is reported as set, although nothing is stored.
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no observed fields, no change ever marks this binding dirty.
      return false;
   }
}
