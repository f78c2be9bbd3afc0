/*
 * Deferred action whose constructor overload fixes both type and the class of owner, so the cast
 * in invoke always matches the object that was stored. An Editor2DFragment owner opens the layers
 * screen, and a MyProductCreateFragment owner requests a delete.
 */
package app.editor.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment;

import java.io.Serializable;

import app.postaction.ActionCallback;
import productcreate.MyProductCreateAction;

public final class FragmentNavigationAction implements ActionCallback, Serializable {
   // 0 for the editor fragment, 1 for the product create fragment
   public final int type;
   public final Object owner;

   public FragmentNavigationAction(Editor2DFragment fragment) {
      this.type = 0;
      this.owner = fragment;
   }

   public FragmentNavigationAction(MyProductCreateFragment fragment) {
      this.type = 1;
      this.owner = fragment;
   }

   @Override
   public final void invoke() {
      switch (type) {
         case 0: {
            Editor2DFragment fragment = (Editor2DFragment) owner;
            // Navigates from the editor to the layers screen through the fragment's navigation
            // helper, using the NavController found from the fragment.
            fragment.getNavigation().navigate(NavHostFragment.findNavController(fragment), new ActionOnlyNavDirections(R.id.action_Editor2DFragment_to_LayersFragment));
            return;
         }
         default: {
            MyProductCreateFragment fragment = (MyProductCreateFragment) owner;
            // Passes the delete click to the product-create view model instead of acting on it
            // here.
            fragment.getViewModel().handleAction(MyProductCreateAction.ClickDelete.INSTANCE);
            return;
         }
      }
   }
}
