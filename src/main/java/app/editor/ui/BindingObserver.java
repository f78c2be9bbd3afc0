/*
 * Routes LiveData updates to editor UI reactions, with the int type fixed at construction deciding
 * which reaction one instance performs and the shared EditorBinding supplying the views. Depending
 * on type it collapses the sliding panel, shows one of two long snackbars, pushes color parameters
 * into the 2D editor view, or shows or hides the toolbar title by a count. So the runtime type the
 * value must have depends on type.
 */
package app.editor.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.talreza.android.R;
import com.talreza.android.editor.api.model.EditorObjectColorParams;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import editor.binding.EditorBinding;

public final class BindingObserver implements Observer {
   // Selects which of the bundled observers runs
   public final int type;
   public final EditorBinding binding;

   public BindingObserver(EditorBinding binding, int type) {
      this.type = type;
      this.binding = binding;
   }

   @Override
   public final void onChanged(Object value) {
      switch (type) {
         case 0: {
            // A false value collapses the panel and true leaves it as it is; a null value fails
            // when it is unboxed.
            Boolean expanded = (Boolean) value;
            if (!expanded) {
               SlidingUpPanelLayout slidingPanel = binding.slidingLayout;
               if (slidingPanel != null) {
                  slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
               }
            }
            return;
         }
         case 1: {
            View root = binding.getRoot();
            // The incoming value is ignored, and only the arrival of an update shows the message.
            Snackbar.make(root, root.getResources().getText(R.string.editor_draw_path_message), Snackbar.LENGTH_LONG).show();
            return;
         }
         case 2: {
            View root = binding.getRoot();
            Snackbar.make(root, root.getResources().getText(R.string.editor_choose_cover_message), Snackbar.LENGTH_LONG).show();
            return;
         }
         case 3: {
            EditorObjectColorParams params = (EditorObjectColorParams) value;
            Editor2DView editorView = binding.editorView;
            editorView.setColorParams(params);
            return;
         }
         default: {
            Integer count = (Integer) value;
            int intValue = count;
            // Any type other than 0 to 3 lands here. For example, a count of 0 hides the title and
            // 3 shows it.
            binding.toolbarTop.titleText.setVisibility(intValue <= 0 ? View.GONE : View.VISIBLE);
            return;
         }
      }
   }
}
