/*
 * Sealed EditorObject subtype with no members of its own, used only to narrow types.
 */
package com.talreza.android.editor.data.local.model

sealed class ForegroundEditorObject : EditorObject()
