/*
 * Lets HiltEditor2DView's generated component inject an Editor2DView.
 */
package app.editor.ui;

import com.talreza.android.editor.impl.ui.twod.Editor2DView;

public interface Editor2DInjector {
   void injectEditor2DView(Editor2DView view);
}
