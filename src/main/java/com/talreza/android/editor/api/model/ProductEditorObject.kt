/*
 * Parcelable product record with no cutout path, extending ForegroundEditorObject directly;
 * colorParameters defaults to null, so callers may leave it out.
 */
package com.talreza.android.editor.api.model

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture,
    override val size: Float3,
    override val transformation: Transformation,
    override val colorParameters: EditorObjectColorParams? = null,
) : ForegroundEditorObject()
