/*
 * Declares the sealed, Parcelable base type for editor objects, so subclasses are limited to this
 * module and package, and each must supply these shared properties.
 */
package com.talreza.android.editor.data.local.model

import android.os.Parcelable

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

/**
 * The base class for all accepted EditorObject subclasses.
 */
sealed class EditorObject : Parcelable {
    abstract val id: UUID
    abstract val texture: EditorObjectTexture?
    abstract val size: Float3
    abstract val transformation: Transformation
    abstract val colorParameters: EditorObjectColorParams?
}
