/*
 * Saves the design through the editor fragment when invoked. Type 0 saves with a
 * DesignSavedCallback and completes through ErrorHandlerAction. Other types save with no callback
 * and complete through ErrorFinisher. Both completion handlers receive finishAfterSave and the
 * fragment.
 */
package app.editor.ui;

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

import java.io.Serializable;

import app.postaction.ActionCallback;
import editor.binding.EditorBinding;

public final class FragmentBindingAction implements ActionCallback, Serializable {
   // Selects which of the bundled actions runs
   public final int type;
   public final Editor2DFragment fragment;
   public final EditorBinding binding;
   public final boolean finishAfterSave;

   public FragmentBindingAction(Editor2DFragment fragment, EditorBinding binding, boolean finishAfterSave, int type) {
      this.type = type;
      this.fragment = fragment;
      this.binding = binding;
      this.finishAfterSave = finishAfterSave;
   }

   @Override
   public final void invoke() {
      switch (type) {
         case 0:
            fragment.launchSaveDesign(binding, new DesignSavedCallback(fragment)).invokeOnCompletion(new ErrorHandlerAction(fragment, finishAfterSave));
            return;
         default:
            // Passing null here means no saved callback runs for this path, and only the
            // completion handler reacts.
            fragment.launchSaveDesign(binding, null).invokeOnCompletion(new ErrorFinisher(fragment, finishAfterSave));
            return;
      }
   }
}
