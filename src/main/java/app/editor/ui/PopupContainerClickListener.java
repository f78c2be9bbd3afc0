/*
 * Click handler for the 2D editor popup container. Type 0 asks the view model's popup delegate to
 * move forward, type 1 to move backward, and any other type dismisses the popup window.
 */
package app.editor.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DPopupContainerView;

import editor.binding.Editor2DBindingImpl;
import app.editor.ui.ButtonDownClickListener;
import app.editor.ui.ButtonUpClickListener;

public final class PopupContainerClickListener implements View.OnClickListener {
   // Selects which of the bundled click handlers runs
   public final int type;
   public final Editor2DPopupContainerView container;

   public PopupContainerClickListener(Editor2DPopupContainerView container, int type) {
      this.type = type;
      this.container = container;
   }

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0: {
            OnButtonUpClickedListener listener = container.buttonUpClickedListener;
            if (listener != null) {
               // The view model is reached through the concrete ButtonUpClickListener's binding,
               // so a listener of another class would fail the cast. A null listener or view model
               // makes the click do nothing.
               EditorViewModel viewModel = ((Editor2DBindingImpl) ((ButtonUpClickListener) listener).binding).viewModel;
               if (viewModel != null) {
                  viewModel.popupDelegate.moveForward();
               }
            }
            return;
         }
         case 1: {
            OnButtonDownClickedListener listener = container.buttonDownClickedListener;
            if (listener != null) {
               // Mirrors the up button, using ButtonDownClickListener and moveBackward.
               EditorViewModel viewModel = ((Editor2DBindingImpl) ((ButtonDownClickListener) listener).binding).viewModel;
               if (viewModel != null) {
                  viewModel.popupDelegate.moveBackward();
               }
            }
            return;
         }
         default: {
            PopupWindow popupWindow = container.popupWindow;
            // A popup that was never created is skipped rather than dismissed.
            if (popupWindow != null) {
               popupWindow.dismiss();
            }
            return;
         }
      }
   }
}
