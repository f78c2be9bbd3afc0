package com.talreza.android.editor.data.local.model

/**
 * Every cutout must supply a non-null path, unlike the nullable path of Drawing states.
 */
sealed class ForegroundCutoutEditorObject : ForegroundEditorObject() {
    abstract val path: EditorObjectPath
}
