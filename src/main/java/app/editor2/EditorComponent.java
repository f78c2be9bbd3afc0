/*
 * Injection entry point; EditorActivityCallback reaches it by casting the activity's generated
 * component.
 */
package app.editor2;

import com.talreza.android.editor.impl.ui.EditorActivity;

public interface EditorComponent {

    void inject(EditorActivity activity);

}
