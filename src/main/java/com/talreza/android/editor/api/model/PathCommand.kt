/*
 * Sealed, Parcelable path command; each of the nested variants, MoveTo and LineTo, carries one
 * Float3 point.
 */
package com.talreza.android.editor.api.model

import android.os.Parcelable

import com.talreza.android.base.graphics.Float3

import kotlinx.parcelize.Parcelize

sealed class PathCommand : Parcelable {
    abstract val point: Float3
    @Parcelize
    data class MoveTo(override val point: Float3) : PathCommand()
    @Parcelize
    data class LineTo(override val point: Float3) : PathCommand()
}
