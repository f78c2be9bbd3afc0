/*
 * Deserializes the steps of a remote 2D path with Jackson, choosing the subclass from the "type"
 * field: "moveToPoint" becomes MoveElement and "addLineToPoint" becomes AddLineElement. map turns
 * each step into a PathCommand, placing its first point with toPointOffset against the content
 * size. Being Parcelable, the elements can be put in bundles.
 */
package com.talreza.android.editor.api.data.remote.model.twod

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.talreza.android.base.graphics.Float3
import com.talreza.android.editor.api.model.PathCommand
import kotlinx.parcelize.Parcelize

/**
 * Reverses toRemoteBezierElement for the first point: the origin goes back from the centre of
 * [size] to its top-left corner and y is flipped back. Example: size 200x100 and [50, 30] give
 * (150, 20).
 */
private fun List<List<Float>>.toPointOffset(size: Float3) =
    Float3(this[0][0] + size.x / 2f, -this[0][1] + size.y / 2f)

/**
 * visible = true passes the type name on to deserialization, so it fills each subclass's type
 * property as well as picking the subclass.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type",
    visible = true,
)
@JsonSubTypes(
    JsonSubTypes.Type(value = RemoteBezierPathElement.MoveElement::class, name = "moveToPoint"),
    JsonSubTypes.Type(value = RemoteBezierPathElement.AddLineElement::class, name = "addLineToPoint"),
)
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
sealed class RemoteBezierPathElement : Parcelable {

    abstract val type: String

    // Only the first entry of points is read, and later entries are ignored; an empty list or a
    // first entry with fewer than two values throws IndexOutOfBoundsException.
    abstract fun map(contentSize: Float3): PathCommand

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Parcelize
    data class MoveElement(
        @JsonProperty("type") override val type: String,
        @JsonProperty("points") val points: List<List<Float>>,
    ) : RemoteBezierPathElement() {

        override fun map(contentSize: Float3) = PathCommand.MoveTo(
            points.toPointOffset(contentSize)
        )
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Parcelize
    data class AddLineElement(
        @JsonProperty("type") override val type: String,
        @JsonProperty("points") val points: List<List<Float>>,
    ) : RemoteBezierPathElement() {

        override fun map(contentSize: Float3) = PathCommand.LineTo(
            points.toPointOffset(contentSize)
        )
    }
}
