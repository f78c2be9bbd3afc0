/*
 * Writes a path into a Parcel as an int count followed by each command through writeParcelable,
 * and the companion CREATOR reads that same layout back. The writer and the reader must stay in
 * step.
 */
package com.talreza.android.editor.api.model

import android.os.Parcel
import android.os.Parcelable

data class EditorObjectPath(
    val commands: List<PathCommand> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeCommandList(commands, flags)
    }

    private fun Parcel.writeCommandList(
        list: List<Parcelable>,
        flags: Int,
    ) {
        // The count goes first so that the reader knows how many commands follow. An empty list
        // writes only the int 0, and reading it back gives an empty list.
        writeInt(list.size)
        for (item in list) {
            writeParcelable(item, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorObjectPath> {
            override fun createFromParcel(parcel: Parcel): EditorObjectPath = EditorObjectPath(parcel.readCommandList())
            override fun newArray(size: Int): Array<EditorObjectPath?> = arrayOfNulls(size)
        }

        // Items are added as read, without checking for null.
        @Suppress("UNCHECKED_CAST")
        private fun Parcel.readCommandList(): List<PathCommand> {
            val size = readInt()
            val list = ArrayList<PathCommand?>(size)
            repeat(size) {
                // This loader, the one that loaded EditorObjectPath, is the one readParcelable
                // uses to find each command's class from the name stored in the parcel.
                val classLoader = EditorObjectPath::class.java.classLoader
                list += readParcelable<PathCommand>(classLoader)
            }
            return list as List<PathCommand>
        }
    }
}
