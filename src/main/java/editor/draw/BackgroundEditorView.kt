/*
 * Specialises EditorObjectView for BackgroundEditorObject and adds no behaviour of its own.
 */
package editor.draw

import com.talreza.android.editor.api.model.BackgroundEditorObject

internal class BackgroundEditorView(resourcesConfig: ResourcesConfig, editorObject: BackgroundEditorObject) :
    EditorObjectView<BackgroundEditorObject>(resourcesConfig, editorObject)
