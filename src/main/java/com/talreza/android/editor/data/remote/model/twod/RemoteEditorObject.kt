/*
 * Converts a 2D editor object between the editor's local model and the remote form that is read
 * from JSON and passed through a Parcel. toEditorObject picks a concrete EditorObject subtype from
 * the type string and mask, and fromEditorObject builds the remote form back from any of those
 * subtypes. The two directions mirror each other: remote positions are offset by half the content
 * size, the y axis is negated, and z rotations are negated radians, while local ones are degrees.
 * writeToParcel and ParcelCreator share one field order, so a change to either must be made in
 * both.
 */
package com.talreza.android.editor.data.remote.model.twod

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.data.local.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.data.local.model.BackgroundEditorObject
import com.talreza.android.editor.data.local.model.CoverEditorObject
import com.talreza.android.editor.data.local.model.EditorObject
import com.talreza.android.editor.data.local.model.EditorObjectColorParams
import com.talreza.android.editor.data.local.model.EditorObjectPath
import com.talreza.android.editor.data.local.model.EditorObjectTexture
import com.talreza.android.editor.data.local.model.ProductCutoutEditorObject
import com.talreza.android.editor.data.local.model.ProductEditorObject
import com.talreza.android.product.data.local.model.CoverProduct
import com.talreza.android.product.data.local.model.ImageProduct
import zg.PathCommandMapper
import java.util.UUID

/**
 * Unknown JSON properties are skipped when this class is deserialized, so extra fields in a
 * payload do not cause a failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RemoteEditorObject(
    val id: String,
    val type: String,
    val texture: RemoteEditorObjectTexture,
    val colorParameters: EditorObjectColorParams,
    val position: Float3,
    val scale: Float3,
    val rotation: Float3,
    val contentPosition: Float3,
    val contentSize: Float3,
    val contentRotation: Float3,
    val maskBezier: List<RemoteBezierPathElement>
) : Parcelable {

    /**
     * Local [Transformation] of the object: the remote position is shifted by half the content size,
     * the y axis and the z rotation are flipped
     */
    private fun createLocalTransformation() = Transformation(
        translation = Float3(
            x = this.position.x - (this.contentSize.x / 2),
            y = -this.position.y - (this.contentSize.y / 2),
            z = this.position.z
        ),
        rotation = Float3(
            x = this.rotation.x,
            y = this.rotation.y,
            z = -Math.toDegrees(this.rotation.z.toDouble()).toFloat()
        ),
        scale = this.scale
    )

    /**
     * Local [Transformation] of the content: the y axis and the z rotation are flipped
     */
    private fun createLocalContentTransformation(): Transformation {
        // Unlike the object transformation, the content position is not shifted by half the size,
        // and no scale is passed, so scale takes Transformation's default; a contentRotation.z of
        // π/2 gives a local z of -90 degrees.
        return Transformation(
            translation = Float3(
                x = this.contentPosition.x,
                y = -this.contentPosition.y,
                z = this.contentPosition.z
            ),
            rotation = Float3(
                x = this.contentRotation.x,
                y = this.contentRotation.y,
                z = -Math.toDegrees(this.contentRotation.z.toDouble()).toFloat()
            )
        )
    }

    fun toEditorObject(): EditorObject {
        // UUID.fromString throws IllegalArgumentException when the remote id is not a well-formed
        // UUID string.
        val id = UUID.fromString(this.id)
        val texture = this.texture.map()
        // Example: position (100, 50, 0), contentSize (40, 20, 0) and rotation.z π/2 give a local
        // translation of (80, -60, 0) and a z rotation of -90 degrees.
        val transformation = this.createLocalTransformation()
        // Each mask element is mapped against contentSize; the path is built for every type, even
        // though the product and background branches do not use it.
        val image = EditorObjectPath(
            commands = maskBezier.map { it.map(size = this.contentSize) }
        )
        val colorSettings = this.colorParameters

        // These strings are the same ones fromEditorObject writes, so a round trip keeps the
        // subtype, except that a product cutout with an empty path comes back as a plain product.
        return when (this.type) {
            "product" -> {
                // An empty mask selects the plain product, and any mask element at all selects the
                // cutout variant.
                if (image.commands.isEmpty()) {
                    ProductEditorObject(
                        id = id,
                        texture = texture,
                        size = this.contentSize,
                        transformation = transformation,
                        colorParameters = colorSettings
                    )
                } else {
                    ProductCutoutEditorObject(
                        id = id,
                        texture = texture,
                        size = this.contentSize,
                        transformation = transformation,
                        path = image,
                        colorParameters = colorSettings
                    )
                }
            }
            "cover" -> {
                // Only covers use contentPosition and contentRotation; every other branch ignores
                // them.
                val contentTransformation = this.createLocalContentTransformation()

                CoverEditorObject(
                    id = id,
                    texture = texture,
                    size = this.contentSize,
                    transformation = transformation,
                    contentTransformation = contentTransformation,
                    path = image,
                    colorParameters = colorSettings
                )
            }
            "background" -> {
                // The mask is discarded here, so a plain background never carries a path.
                BackgroundEditorObject(
                    id = id,
                    texture = texture,
                    size = this.contentSize,
                    transformation = transformation,
                    colorParameters = colorSettings
                )
            }
            "backgroundCutout" -> {
                BackgroundCutoutEditorObject(
                    id = id,
                    texture = texture,
                    size = this.contentSize,
                    transformation = transformation,
                    path = image,
                    colorParameters = colorSettings
                )
            }
            else -> {
                // Any type string not listed above makes the whole conversion fail, so callers
                // that read remote data must expect this exception.
                throw IllegalArgumentException("Can't map into an EditorObject. Unexpected type: ${this.type}")
            }
        }
    }

    /**
     * Returns exactly what toEditorObject returns, only with the static type widened to Any.
     */
    fun map(): Any {
        return this.toEditorObject()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in ParcelCreator.createFromParcel; reordering one
     * without the other misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
        dest.writeParcelable(this.texture, flags)
        // The color parameters are written inline with no class name or null marker, so the reader
        // must call EditorObjectColorParams.CREATOR directly at this position.
        this.colorParameters.writeToParcel(dest, flags)
        dest.writeParcelable(this.position, flags)
        dest.writeParcelable(this.scale, flags)
        dest.writeParcelable(this.rotation, flags)
        dest.writeParcelable(this.contentPosition, flags)
        dest.writeParcelable(this.contentSize, flags)
        dest.writeParcelable(this.contentRotation, flags)
        // The count comes before the elements so that the reader knows how many parcelables to
        // read back.
        dest.writeInt(this.maskBezier.size)
        this.maskBezier.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteEditorObject> = ParcelCreator()

        /**
         * Inverse of toEditorObject: it turns a local object back into the remote layout and type
         * string.
         */
        fun fromEditorObject(editorObject: EditorObject): RemoteEditorObject {
            val id = editorObject.id.toString()
            // The double-bang means an object without a texture throws NullPointerException here
            // instead of being converted.
            val texture = when (val texture = editorObject.texture!!) {
                is EditorObjectTexture.ProductTexture -> RemoteEditorObjectTexture.RemoteProductTexture(
                    type = "product",
                    product = when (val product = texture.product) {
                        is ImageProduct -> RemoteProduct(
                            id = product.id,
                            categoryId = product.categoryId,
                            thumbUrl = product.thumbUrl,
                            type = "product2D",
                            name = product.description,
                            description = product.name,
                            content = mapOf(
                                "imageUrl" to product.imageUrl,
                                "type" to "image"
                            ),
                            isHidden = false,
                            billing = product.billing
                        )
                        is CoverProduct -> RemoteProduct(
                            id = product.id,
                            categoryId = product.categoryId,
                            thumbUrl = product.thumbUrl,
                            type = "cover2D",
                            name = product.description,
                            description = product.name,
                            content = mapOf(
                                "imageUrl" to product.imageUrl,
                                "type" to "image"
                            ),
                            isHidden = false,
                            billing = product.billing
                        )
                    }
                )
                is EditorObjectTexture.UriTexture -> RemoteEditorObjectTexture.RemoteImageUrlTexture(
                    type = "imageUrl",
                    imageUrl = texture.uri.toString()
                )
            }

            val localTransformation = editorObject.transformation
            val localSize = editorObject.size
            // Degrees become radians and the sign is flipped back, so a local -90 degrees becomes
            // π/2.
            val rotationRadian = -Math.toRadians(localTransformation.rotation.z.toDouble()).toFloat()
            // Example: translation (80, -60, 0) with size (40, 20) gives x = 80 + 20 = 100 and y =
            // -(-60 + 10) = 50, which restores the remote position (100, 50, 0).
            val transformation = Transformation(
                translation = Float3(
                    x = localTransformation.translation.x + (localSize.x / 2),
                    y = -(localTransformation.translation.y + (localSize.y / 2)),
                    z = localTransformation.translation.z
                ),
                scale = localTransformation.scale,
                rotation = Float3(
                    x = localTransformation.rotation.x,
                    y = localTransformation.rotation.y,
                    z = rotationRadian
                )
            )

            // Only cover and cutout types add elements; for the other types the list stays empty,
            // which is what makes toEditorObject choose the uncut subtype.
            val path = mutableListOf<RemoteBezierPathElement>()
            // Stays null unless the object is a cover with a content transformation; content
            // position and rotation then fall back to Float3().
            var contentTransformation: Transformation? = null
            var colorParameters = editorObject.colorParameters

            // Each branch returns the type string that toEditorObject switches on and fills in the
            // path and content transformation as a side effect.
            val type = when (val localEditorObject = editorObject) {
                is CoverEditorObject -> {
                    // Same conversion as the object rotation: the y axis is negated, degrees
                    // become negated radians, and scale is dropped because the remote form stores
                    // no content scale.
                    contentTransformation = localEditorObject.contentTransformation?.let {
                        val rotationRadian = -Math.toRadians(it.rotation.z.toDouble()).toFloat()
                        Transformation(
                            translation = Float3(
                                x = it.translation.x,
                                y = -it.translation.y,
                                z = it.translation.z
                            ),
                            rotation = Float3(
                                x = it.rotation.x,
                                y = it.rotation.y,
                                z = rotationRadian
                            )
                        )
                    }

                    // A null path is stored as an empty mask; a cover is still read back as a
                    // cover, because the "cover" branch does not check the path.
                    path.addAll(
                        localEditorObject.path?.commands
                            ?.map {
                                // Elements are scaled against the object size, which is also
                                // written as contentSize, so toEditorObject maps them back using
                                // the same size.
                                PathCommandMapper.toRemoteBezierPathElement(it, editorObject.size)
                            }
                            ?: emptyList()
                    )
                    "cover"
                }
                is ProductCutoutEditorObject -> {
                    path.addAll(
                        localEditorObject.path?.commands
                            ?.map {
                                // Mapped against the same size as the cover path, so the cutout
                                // mask survives a round trip.
                                PathCommandMapper.toRemoteBezierPathElement(it, editorObject.size)
                            }
                            ?: emptyList()
                    )
                    "product"
                }
                is ProductEditorObject -> {
                    "product"
                }
                is BackgroundCutoutEditorObject -> {
                    path.addAll(
                        localEditorObject.path?.commands
                            ?.map {
                                // Same path conversion as the other cutout types, keyed to the
                                // object size.
                                PathCommandMapper.toRemoteBezierPathElement(it, editorObject.size)
                            }
                            ?: emptyList()
                    )
                    "backgroundCutout"
                }
                is BackgroundEditorObject -> {
                    "background"
                }
            }

            // Missing color parameters are replaced with EditorObjectColorParams.createDefault(),
            // so the remote object always carries a value.
            return RemoteEditorObject(
                id = id,
                type = type,
                texture = texture,
                colorParameters = colorParameters ?: EditorObjectColorParams.createDefault(),
                position = transformation.translation,
                scale = transformation.scale,
                rotation = transformation.rotation,
                contentPosition = contentTransformation?.translation ?: Float3(),
                contentSize = editorObject.size,
                contentRotation = contentTransformation?.rotation ?: Float3(),
                maskBezier = path
            )
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them.
         */
        private class ParcelCreator : Parcelable.Creator<RemoteEditorObject> {
            override fun createFromParcel(parcel: Parcel): RemoteEditorObject {
                // The double-bang makes a null string fail at once; writeToParcel always writes
                // the non-null id and type.
                val id = parcel.readString()!!
                val type = parcel.readString()!!
                val texture = parcel.readParcelable<RemoteEditorObjectTexture>(
                    RemoteEditorObject::class.java.classLoader
                )!!
                // Read inline with no marker, matching the direct writeToParcel call on the writer
                // side.
                val colorParams = EditorObjectColorParams.CREATOR.createFromParcel(parcel)
                val position = parcel.readParcelable<Float3>(
                    RemoteEditorObject::class.java.classLoader
                )!!
                val scale = parcel.readParcelable<Float3>(
                    RemoteEditorObject::class.java.classLoader
                )!!
                val rotation = parcel.readParcelable<Float3>(
                    RemoteEditorObject::class.java.classLoader
                )!!
                val contentPosition = parcel.readParcelable<Float3>(
                    RemoteEditorObject::class.java.classLoader
                )!!
                val contentSize = parcel.readParcelable<Float3>(
                    RemoteEditorObject::class.java.classLoader
                )!!
                val contentRotation = parcel.readParcelable<Float3>(
                    RemoteEditorObject::class.java.classLoader
                )!!

                val mutableBezierList = mutableListOf<RemoteBezierPathElement>()
                // The element count written before the list tells the loop how many bezier
                // elements follow.
                val pathSize = parcel.readInt()
                repeat(pathSize) {
                    mutableBezierList.add(
                        parcel.readParcelable(RemoteEditorObject::class.java.classLoader)!!
                    )
                }

                return RemoteEditorObject(
                    id = id,
                    type = type,
                    texture = texture,
                    colorParameters = colorParams,
                    position = position,
                    scale = scale,
                    rotation = rotation,
                    contentPosition = contentPosition,
                    contentSize = contentSize,
                    contentRotation = contentRotation,
                    maskBezier = mutableBezierList
                )
            }

            /**
             * Array factory required by Parcelable.Creator; its slots start as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<RemoteEditorObject?>(size)
        }
    }
}
