/*
 * Wraps an ordered list of path commands, empty by default.
 */
package com.talreza.android.editor.data.local.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditorObjectPath(val commands: List<PathCommand> = emptyList()) : Parcelable
