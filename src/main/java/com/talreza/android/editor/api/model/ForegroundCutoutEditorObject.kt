/*
 * Sealed foreground-object base whose subclasses may carry an optional cutout path.
 */
package com.talreza.android.editor.api.model

sealed class ForegroundCutoutEditorObject : ForegroundEditorObject() {
    abstract val path: EditorObjectPath?
}
