/*
 * Sealed EditorObject subtype grouping foreground objects; its subclasses sit in this package.
 */
package com.talreza.android.editor.api.model

sealed class ForegroundEditorObject : EditorObject()
