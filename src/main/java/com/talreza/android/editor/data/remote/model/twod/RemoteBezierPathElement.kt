/*
 * Models bezier path elements that Jackson deserializes from JSON, where the "type" property picks
 * MoveElement for "moveToPoint" or AddLineElement for "addLineToPoint". Because visible is true,
 * that same value is also kept in each element's type field. map turns an element into a
 * PathCommand by passing its raw point lists and the content size to
 * PathCommandMapper.toPathPoints. Both subclasses parcel identically: the type string, the number
 * of points, then for each point its float count followed by its floats.
 */
package com.talreza.android.editor.data.remote.model.twod

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.talreza.android.base.graphics.Float3
import com.talreza.android.editor.data.local.model.PathCommand
import mapping.PathCommandMapper

/**
 * Unknown JSON properties on an element are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    visible = true,
    property = "type"
)
@JsonSubTypes(
    JsonSubTypes.Type(value = RemoteBezierPathElement.MoveElement::class, name = "moveToPoint"),
    JsonSubTypes.Type(value = RemoteBezierPathElement.AddLineElement::class, name = "addLineToPoint")
)
sealed class RemoteBezierPathElement : Parcelable {

    /**
     * This is filled from the same JSON "type" value that chose the subclass, and it is written
     * first when parcelling.
     */
    abstract val type: String

    /**
     * The content size is handed to the mapper together with the raw points, so each path command
     * is built relative to the design's dimensions.
     */
    abstract fun map(contentSize: Float3): PathCommand

    data class MoveElement(
        override val type: String,
        val points: List<List<Float>>
    ) : RemoteBezierPathElement() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(type)
                // For points [[1,2],[3,4,5]] this writes 2, then 2, 1f, 2f, then 3, 3f, 4f, 5f;
                // inner lists of different lengths survive because each has its own count.
                writeInt(points.size)
                points.forEach {
                    writeInt(it.size)
                    it.forEach {
                        writeFloat(it)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The return type is narrowed to PathCommand.MoveTo, so callers holding a MoveElement get
         * the concrete command without a cast.
         */
        override fun map(contentSize: Float3): PathCommand.MoveTo {
            return PathCommand.MoveTo(
                PathCommandMapper.toPathPoints(
                    points = points,
                    contentSize = contentSize
                )
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MoveElement> = MoveElementCreator()

            private class MoveElementCreator : Parcelable.Creator<MoveElement> {
                override fun createFromParcel(parcel: Parcel): MoveElement {
                    // readString()!! throws if the type string was not present in the parcel.
                    return MoveElement(
                        parcel.readString()!!,
                        ArrayList<List<Float>>().apply {
                            // The range is built once, so the outer count is read a single time,
                            // while the inner readInt runs once per outer pass to take that
                            // point's length prefix before its floats.
                            for (i in 0 until parcel.readInt()) {
                                add(
                                    ArrayList<Float>().apply {
                                        for (j in 0 until parcel.readInt()) {
                                            add(parcel.readFloat())
                                        }
                                    }
                                )
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<MoveElement?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * It has the same fields and parcel layout as MoveElement, but it maps to a line command.
     */
    data class AddLineElement(
        override val type: String,
        val points: List<List<Float>>
    ) : RemoteBezierPathElement() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(type)
                writeInt(points.size)
                points.forEach {
                    writeInt(it.size)
                    it.forEach {
                        writeFloat(it)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The points are mapped the same way as for a move, and the result is narrowed to
         * PathCommand.LineTo.
         */
        override fun map(contentSize: Float3): PathCommand.LineTo {
            return PathCommand.LineTo(
                PathCommandMapper.toPathPoints(
                    points = points,
                    contentSize = contentSize
                )
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddLineElement> = AddLineElementCreator()

            private class AddLineElementCreator : Parcelable.Creator<AddLineElement> {
                override fun createFromParcel(parcel: Parcel): AddLineElement {
                    return AddLineElement(
                        parcel.readString()!!,
                        ArrayList<List<Float>>().apply {
                            // Reads mirror writeToParcel: one outer count, then for each point a
                            // length prefix followed by that many floats.
                            for (i in 0 until parcel.readInt()) {
                                add(
                                    ArrayList<Float>().apply {
                                        for (j in 0 until parcel.readInt()) {
                                            add(parcel.readFloat())
                                        }
                                    }
                                )
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<AddLineElement?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
