/*
 * Activity-result callback bound to the editor fragment, where type picks the reaction and the
 * result object is never read.
 */
package app.editor.ui;

import androidx.activity.result.ActivityResultCallback;

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

import app.editor.util.EditorUtilsKt;
import app.review.ReviewTrigger;

public final class FragmentResultCallback implements ActivityResultCallback {
   // Selects which of the bundled result handlers runs
   public final int type;
   public final Editor2DFragment fragment;

   public FragmentResultCallback(Editor2DFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch (type) {
         case 0:
            // Type 0 pushes Unit into the products view model's refresh trigger, treated as
            // mutable LiveData, so its observers react; setValue requires the main thread.
            EditorUtilsKt.asMutableLiveData(fragment.getProductsViewModel().getRefreshTrigger()).setValue(kotlin.Unit.INSTANCE);
            return;
         default:
            // Any other type reports a shared design to the editor view model as a review trigger.
            fragment.getEditorViewModel().onTrigger(ReviewTrigger.DESIGN_SHARED);
            return;
      }
   }
}
