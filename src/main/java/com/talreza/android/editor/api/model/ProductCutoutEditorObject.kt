/*
 * Parcelable product cutout record: @Parcelize writes each constructor property to the parcel, and
 * path and colorParameters have no defaults, so callers must pass them, even as null.
 */
package com.talreza.android.editor.api.model

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCutoutEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture,
    override val size: Float3,
    override val transformation: Transformation,
    override val path: EditorObjectPath?,
    override val colorParameters: EditorObjectColorParams?,
) : ForegroundCutoutEditorObject()
