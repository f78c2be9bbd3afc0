/*
 * Binds EditorObjectView to ForegroundEditorObject, passing both constructor arguments straight
 * through.
 */
package editor.draw

import com.talreza.android.editor.api.model.ForegroundEditorObject

class ForegroundObject(
    resourcesConfig: ResourcesConfig,
    editorObject: ForegroundEditorObject,
) : EditorObjectView<ForegroundEditorObject>(resourcesConfig, editorObject)
