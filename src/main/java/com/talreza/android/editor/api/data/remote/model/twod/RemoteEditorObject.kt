/*
 * Converts editor objects between the server's JSON form and the app's local EditorObject model,
 * and carries the JSON form across an Android Parcel. Jackson fills RemoteEditorObject from JSON,
 * and map() turns it into a local subtype chosen by the type string. Along the way it moves the
 * centre-based, y-flipped remote position to a top-left local translation and converts radians to
 * negated degrees. fromEditorObject runs the inverse conversions and re-expresses mask path
 * commands relative to the content centre. writeToParcel and RemoteEditorObjectCreator must handle
 * the fields in the same order, with the mask list written as a count followed by its elements.
 */
package com.talreza.android.editor.api.data.remote.model.twod

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.Product
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.ProductCutoutEditorObject
import com.talreza.android.editor.api.model.ProductEditorObject
import com.talreza.android.editor.api.model.PathCommand
import java.util.UUID

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra server fields
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RemoteEditorObject(
    @JsonProperty("id") val id: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("texture") val texture: RemoteEditorObjectTexture,
    @JsonProperty("colorParameters") val colorParameters: EditorObjectColorParams,
    @JsonProperty("position") val position: Float3,
    @JsonProperty("scale") val scale: Float3,
    @JsonProperty("rotation") val rotation: Float3,
    @JsonProperty("contentPosition") val contentPosition: Float3,
    @JsonProperty("contentSize") val contentSize: Float3,
    @JsonProperty("contentRotation") val contentRotation: Float3,
    @JsonProperty("maskBezier") val maskBezier: List<RemoteBezierPathElement>
) : Parcelable {

    // The remote position is the object's center with the y axis flipped.
    private fun createLocalTransformation(): Transformation {
        // Subtracting half the content size turns the centre into a corner. Example: position
        // (300, 100) and contentSize (200, 50) give x = 300 - 100 = 200 and y = -100 - 25 = -125.
        val positionValue = Float3(
            x = position.x - contentSize.x / 2,
            y = -position.y - contentSize.y / 2,
            z = position.z
        )
        // Only z is converted: radians become degrees and the sign is negated to match the flipped
        // y axis, so a remote z of π/2 becomes -90.
        val rotationValue =
            Float3(
                x = rotation.x,
                y = rotation.y,
                z = -rotation.z.radiansToDegree()
            )
        // Scale passes through unchanged; only position and rotation need conversion.
        return Transformation(positionValue, scale, rotationValue)
    }

    /**
     * Unlike the object transformation, content position gets no half-size shift, only the y flip;
     * map() uses this only for cover objects.
     */
    private fun createLocalContentTransformation(): Transformation {
        val positionValue = Float3(
            x = contentPosition.x,
            y = -contentPosition.y,
            z = contentPosition.z
        )
        val rotationValue =
            Float3(
                x = contentRotation.x,
                y = contentRotation.y,
                z = -contentRotation.z.radiansToDegree()
            )
        // No scale is passed, so the content transformation takes Transformation's default scale.
        return Transformation(positionValue, rotation = rotationValue)
    }

    /**
     * Throws IllegalArgumentException for an id that UUID.fromString rejects or for a type outside
     * the four handled strings.
     */
    fun map(): EditorObject {
        val id = UUID.fromString(id)
        val texture = texture.map()
        val transformation = createLocalTransformation()
        // Each mask element is converted using contentSize. The path is built for every type, but
        // background objects ignore it and product objects use it only to pick between two
        // subtypes.
        val path = EditorObjectPath(
            commands = maskBezier.map {
                it.map(contentSize)
            }
        )
        val colorParameters = colorParameters
        return when (type) {
            "background" -> {
                BackgroundEditorObject(
                    id = id,
                    texture = texture,
                    size = contentSize,
                    transformation = transformation,
                    colorParameters = colorParameters
                )
            }
            "product" -> {
                // An empty mask yields a plain product and any mask element yields a cutout.
                // fromEditorObject writes both back as "product", so the mask list alone carries
                // the distinction through a round trip.
                if (path.commands.isEmpty()) {
                    ProductEditorObject(
                        id = id,
                        texture = texture,
                        size = contentSize,
                        transformation = transformation,
                        colorParameters = colorParameters
                    )
                } else {
                    ProductCutoutEditorObject(
                        id = id,
                        texture = texture,
                        size = contentSize,
                        transformation = transformation,
                        colorParameters = colorParameters,
                        path = path
                    )
                }
            }
            "backgroundCutout" -> {
                BackgroundCutoutEditorObject(
                    id = id,
                    texture = texture,
                    size = contentSize,
                    transformation = transformation,
                    colorParameters = colorParameters,
                    path = path
                )
            }
            "cover" -> {
                // Only covers read contentPosition and contentRotation; for the other types those
                // fields are ignored.
                CoverEditorObject(
                    id = id,
                    texture = texture,
                    size = contentSize,
                    transformation = transformation,
                    contentTransformation = createLocalContentTransformation(),
                    colorParameters = colorParameters,
                    path = path
                )
            }
            else -> {
                // Unrecognised type strings fail here rather than falling back to a default
                // object.
                throw IllegalArgumentException("Can't map into an EditorObject. Unexpected type: $type")
            }
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in RemoteEditorObjectCreator.createFromParcel, so a
     * change to one must be mirrored in the other.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeParcelable(texture, flags)
        // Color parameters are written inline without a class name, so the creator reads them
        // through EditorObjectColorParams.CREATOR rather than readParcelable.
        colorParameters.writeToParcel(out, flags)
        out.writeParcelable(position, flags)
        out.writeParcelable(scale, flags)
        out.writeParcelable(rotation, flags)
        out.writeParcelable(contentPosition, flags)
        out.writeParcelable(contentSize, flags)
        out.writeParcelable(contentRotation, flags)
        // The count prefix lets the reader know how many mask elements follow.
        out.writeInt(maskBezier.size)
        maskBezier.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteEditorObject> = RemoteEditorObjectCreator()

        /**
         * Inverse of map(): builds the remote form from a local object, undoing each coordinate
         * conversion.
         */
        fun fromEditorObject(editorObject: EditorObject): RemoteEditorObject {
            val id = editorObject.id.toString()
            // The !! throws NullPointerException when the object has no texture.
            val texture = when (val tx = editorObject.texture!!) {
                is EditorObjectTexture.ProductTexture -> {
                    // Cover and image products differ only in the type string "cover2D" or
                    // "product2D". A null imageUrl becomes an empty string, a null isFavorite
                    // becomes false, and any other product type throws.
                    val product = when (val product: Product = tx.product) {
                        is CoverProduct -> {
                            RemoteProduct(
                                id = product.id,
                                categoryId = product.categoryId,
                                thumbUrl = product.thumbUrl,
                                type = "cover2D",
                                description = product.description,
                                name = product.name,
                                asset = mapOf("imageUrl" to product.imageUrl.orEmpty(), "type" to "image"),
                                isFavorite = product.isFavorite ?: false,
                                billing = product.billing
                            )
                        }
                        is ImageProduct -> {
                            RemoteProduct(
                                id = product.id,
                                categoryId = product.categoryId,
                                thumbUrl = product.thumbUrl,
                                type = "product2D",
                                description = product.description,
                                name = product.name,
                                asset = mapOf("imageUrl" to product.imageUrl.orEmpty(), "type" to "image"),
                                isFavorite = product.isFavorite ?: false,
                                billing = product.billing
                            )
                        }
                        else -> throw IllegalArgumentException("Unexpected product type: $product")
                    }
                    // Product textures carry the converted product under the texture type
                    // "product".
                    RemoteEditorObjectTexture.RemoteProductTexture(
                        "product",
                        product
                    )
                }
                is EditorObjectTexture.UriTexture -> {
                    // The URI is stored as its string form under the texture type "imageUrl".
                    RemoteEditorObjectTexture.RemoteImageUrlTexture(
                        type = "imageUrl",
                        imageUrl = tx.uri.toString()
                    )
                }
            }
            val transformation = editorObject.transformation
            val size = editorObject.size
            // Inverse of the rotation in createLocalTransformation: degrees go back to radians
            // with the sign negated, and x and y pass through.
            val rotation = Float3(
                x = transformation.rotation.x,
                y = transformation.rotation.y,
                z = -transformation.rotation.z.degreeToRadians()
            )
            // Adds half the size back to return to the centre and flips y. Continuing the earlier
            // example, translation (200, -125) with size (200, 50) gives x = 300 and y = -(-125 +
            // 25) = 100, the original remote position.
            val translation = Float3(
                x = transformation.translation.x + size.x / 2,
                y = -(transformation.translation.y + size.y / 2),
                z = transformation.translation.z
            )
            val scale = transformation.scale
            val transformationValue = Transformation(translation, scale, rotation = rotation)

            // The mask stays empty for background and product objects, and for cutout or cover
            // objects whose path is null.
            val maskBezier = mutableListOf<RemoteBezierPathElement>()

            val colorParamValue = editorObject.colorParameters

            // Set only for covers that have a content transformation; otherwise contentPosition
            // and contentRotation fall back to Float3().
            var contentTransformationValue: Transformation? = null

            // This when has no else branch, so the compiler requires its cases to cover every
            // EditorObject subtype.
            val type = when (editorObject) {
                is BackgroundEditorObject -> {
                    "background"
                }
                is ProductEditorObject -> {
                    "product"
                }
                is ProductCutoutEditorObject -> {
                    // A cutout with a null path produces an empty mask, so mapping the result back
                    // gives a ProductEditorObject rather than a cutout.
                    editorObject.path?.let { cutoutPath ->
                        maskBezier.addAll(cutoutPath.commands.map { it.toRemoteBezierElement(editorObject.size) })
                    }
                    "product"
                }
                is CoverEditorObject -> {
                    editorObject.contentTransformation?.let {
                        val contentTransformation = it
                        // Inverse of createLocalContentTransformation: y is flipped back and
                        // degrees become negated radians. The scale is not carried over.
                        val contentReverseTransformation = Transformation(
                            translation = Float3(
                                x = contentTransformation.translation.x,
                                y = -contentTransformation.translation.y,
                                z = contentTransformation.translation.z
                            ),
                            rotation = Float3(
                                x = contentTransformation.rotation.x,
                                y = contentTransformation.rotation.y,
                                z = -contentTransformation.rotation.z.degreeToRadians()
                            )
                        )
                        contentTransformationValue = contentReverseTransformation
                    }
                    editorObject.path?.let { cutoutPath ->
                        maskBezier.addAll(cutoutPath.commands.map { it.toRemoteBezierElement(editorObject.size) })
                    }
                    "cover"
                }
                is BackgroundCutoutEditorObject -> {
                    editorObject.path?.let { cutoutPath ->
                        maskBezier.addAll(cutoutPath.commands.map { it.toRemoteBezierElement(editorObject.size) })
                    }
                    "backgroundCutout"
                }
            }

            // Missing color parameters are replaced by EditorObjectColorParams.createDefault(),
            // and the local size is stored unchanged as contentSize.
            return RemoteEditorObject(
                id = id,
                type = type,
                texture = texture,
                colorParameters = colorParamValue ?: EditorObjectColorParams.createDefault(),
                position = transformationValue.translation,
                scale = transformationValue.scale,
                rotation = transformationValue.rotation,
                contentPosition = contentTransformationValue?.translation ?: Float3(),
                contentSize = editorObject.size,
                contentRotation = contentTransformationValue?.rotation ?: Float3(),
                maskBezier = maskBezier
            )
        }
    }

    /**
     * Reads values back in writeToParcel's order; each !! throws if the parcel yields null where a
     * value was written.
     */
    class RemoteEditorObjectCreator : Parcelable.Creator<RemoteEditorObject> {
        override fun createFromParcel(parcel: Parcel): RemoteEditorObject {
            val id = parcel.readString()!!
            val type = parcel.readString()!!
            val texture = parcel.readParcelable<RemoteEditorObjectTexture>(RemoteEditorObject::class.java.classLoader)!!
            val colorParameters = EditorObjectColorParams.CREATOR.createFromParcel(parcel)
            val position = parcel.readParcelable<Float3>(RemoteEditorObject::class.java.classLoader)!!
            val scale = parcel.readParcelable<Float3>(RemoteEditorObject::class.java.classLoader)!!
            val rotation = parcel.readParcelable<Float3>(RemoteEditorObject::class.java.classLoader)!!
            val contentPosition = parcel.readParcelable<Float3>(RemoteEditorObject::class.java.classLoader)!!
            val contentSize = parcel.readParcelable<Float3>(RemoteEditorObject::class.java.classLoader)!!
            val contentRotation = parcel.readParcelable<Float3>(RemoteEditorObject::class.java.classLoader)!!
            val maskBezierCount = parcel.readInt()
            // readParcelable returns nullable elements, so the list is built from nullable values
            // and cast at the return.
            val maskBezier = MutableList(maskBezierCount) {
                parcel.readParcelable<RemoteBezierPathElement>(RemoteEditorObject::class.java.classLoader)
            }
            // The unchecked cast treats the nullable-element list as List<RemoteBezierPathElement>
            // without checking its elements for null.
            @Suppress("UNCHECKED_CAST")
            return RemoteEditorObject(
                id,
                type,
                texture,
                colorParameters,
                position,
                scale,
                rotation,
                contentPosition,
                contentSize,
                contentRotation,
                maskBezier as List<RemoteBezierPathElement>
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<RemoteEditorObject?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Math.toDegrees and Math.toRadians work on Double, so the value is widened and then narrowed back
 * to Float.
 */
private fun Float.radiansToDegree() = Math.toDegrees(toDouble()).toFloat()

private fun Float.degreeToRadians() = Math.toRadians(toDouble()).toFloat()

/**
 * Shifts the origin to the centre of [contentSize] and flips the y axis. Example: size 200x100 and
 * point (150, 20) give (50, 30).
 */
private fun PathCommand.toRemoteBezierElement(contentSize: Float3): RemoteBezierPathElement {
    // Each command carries one point, stored as a list holding a single [x, y] pair; the point's z
    // is not kept.
    val points = listOf(listOf(point.x - contentSize.x / 2f, -(point.y - contentSize.y / 2f)))
    // MoveTo and LineTo map to the remote element types "moveToPoint" and "addLineToPoint", which
    // share the same converted point list.
    return when (this) {
        is PathCommand.MoveTo -> RemoteBezierPathElement.MoveElement("moveToPoint", points)
        is PathCommand.LineTo -> RemoteBezierPathElement.AddLineElement("addLineToPoint", points)
    }
}
