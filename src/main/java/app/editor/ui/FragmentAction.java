/*
 * Callback that receives the 2D editor fragment to act on.
 */
package app.editor.ui;

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

public interface FragmentAction {
    void accept(Editor2DFragment fragment);
}
