/*
 * Long-click handler for the popup's up and down buttons. Type 0 calls bringToFront on the editor
 * view model, and any other type calls sendToBack. The boolean returned reports whether the long
 * click was consumed.
 */
package app.editor.ui;

import android.view.View;

import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DPopupContainerView;

import editor.binding.Editor2DBindingImpl;
import app.editor.ui.ButtonUpLongClickListener;
import app.editor.ui.EditorCallback;

public final class PopupContainerLongClickListener implements View.OnLongClickListener {
   // Selects which of the bundled long-click handlers runs
   public final int type;
   public final Editor2DPopupContainerView container;

   public PopupContainerLongClickListener(Editor2DPopupContainerView container, int type) {
      this.type = type;
      this.container = container;
   }

   @Override
   public final boolean onLongClick(View view) {
      boolean handled = false;
      switch (type) {
         case 0: {
            // Feedback constant 0 is the long-press pattern and flag 2 ignores the global haptic
            // setting, so the vibration happens even when nothing moves.
            view.performHapticFeedback(0, 2);
            OnButtonUpLongClickedListener listener = container.buttonUpLongClickedListener;
            if (listener != null) {
               EditorViewModel viewModel = ((Editor2DBindingImpl) ((ButtonUpLongClickListener) listener).binding).viewModel;
               if (viewModel != null) {
                  handled = viewModel.bringToFront();
               }
            }
            // Stays false when no listener or view model is set, which leaves the long click
            // unconsumed.
            return handled;
         }
         default: {
            view.performHapticFeedback(0, 2);
            OnButtonDownLongClickedListener listener = container.buttonDownLongClickedListener;
            if (listener != null) {
               EditorViewModel viewModel = ((Editor2DBindingImpl) ((ButtonDownLongClickListener) listener).binding).viewModel;
               if (viewModel != null) {
                  handled = viewModel.sendToBack();
               }
            }
            return handled;
         }
      }
   }
}
