/*
 * Posted task that either dismisses or shows the container's popup window, as chosen by type. A
 * popup that does not exist is skipped.
 */
package app.editor.ui;

import android.widget.PopupWindow;

import com.talreza.android.editor.impl.ui.twod.Editor2DPopupContainerView;

public final class PopupContainerRunnable implements Runnable {
   // 0 dismisses the popup, anything else shows it above the container
   public final int type;
   public final Editor2DPopupContainerView container;

   public PopupContainerRunnable(Editor2DPopupContainerView container, int type) {
      this.type = type;
      this.container = container;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0: {
            PopupWindow popupWindow = container.popupWindow;
            if (popupWindow != null) {
               popupWindow.dismiss();
            }
            return;
         }
         default: {
            PopupWindow popupWindow = container.popupWindow;
            if (popupWindow != null) {
               // A drop-down sits below its anchor, so an offset of minus the container's height
               // lifts it to the container's top edge. For example, a 96 px tall container gives
               // an offset of -96.
               popupWindow.showAsDropDown(container, 0, -container.getHeight());
            }
            return;
         }
      }
   }
}
