package com.talreza.android.editor.data.local.model

/**
 * The path may be null: a cutout written without one is read back with none.
 */
sealed class ForegroundCutoutEditorObject : ForegroundEditorObject() {
    abstract val path: EditorObjectPath?
}
