package com.talreza.android.editor.data.local.model

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

import kotlinx.parcelize.Parcelize

/**
 * An [EditorObject] used as a foreground cutout.
 */
@Parcelize
data class CoverEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture?,
    override val size: Float3,
    override val transformation: Transformation,
    val contentTransformation: Transformation? = null,
    override val path: EditorObjectPath? = null,
    override val colorParameters: EditorObjectColorParams? = null,
) : ForegroundCutoutEditorObject()
