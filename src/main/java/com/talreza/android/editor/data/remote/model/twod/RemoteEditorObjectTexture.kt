/*
 * Models a server texture for a 2D editor object as a sealed type that Jackson can read from JSON
 * and Android can pass in a Parcel. Jackson reads the "type" property to choose the subclass,
 * "product" or "imageUrl". Because of visible = true, that same value also fills each subclass's
 * type field. Each subclass writes its own Parcel layout, with type first and then its payload,
 * and its CREATOR must read the fields back in exactly that order. map() turns a remote texture
 * into the local EditorObjectTexture.
 */
package com.talreza.android.editor.data.remote.model.twod

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.talreza.android.editor.data.local.model.EditorObjectTexture

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME, visible = true, property = "type"
)
@JsonSubTypes(
    *[
        JsonSubTypes.Type(
            name = "product", value = RemoteEditorObjectTexture.RemoteProductTexture::class
        ), JsonSubTypes.Type(
            name = "imageUrl", value = RemoteEditorObjectTexture.RemoteImageUrlTexture::class
        )
    ]
)
@JsonIgnoreProperties(ignoreUnknown = true)
sealed class RemoteEditorObjectTexture : Parcelable {

    abstract val type: String

    /**
     * This is declared as Any, so callers holding the base type get Any even though both
     * subclasses return an EditorObjectTexture.
     */
    abstract fun map(): Any

    data class RemoteProductTexture(
        override val type: String,
        val product: RemoteProduct,
    ) :
        RemoteEditorObjectTexture() {

        override fun map(): EditorObjectTexture =
            EditorObjectTexture.ProductTexture(product.toProduct())

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            // RemoteProduct appends its own fields after type, so the creator must read type
            // before it hands the rest to RemoteProduct.CREATOR.
            product.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RemoteProductTexture> = ProductTextureCreator()
        }

        private class ProductTextureCreator : Parcelable.Creator<RemoteProductTexture> {
            /**
             * A null string in the parcel makes !! throw a NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel) =
                RemoteProductTexture(
                    parcel.readString()!!, RemoteProduct.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<RemoteProductTexture>(size)
        }
    }

    data class RemoteImageUrlTexture(override val type: String, val imageUrl: String) :
        RemoteEditorObjectTexture() {

        /**
         * The URL string is wrapped in a Uri as it is, without being checked.
         */
        override fun map(): EditorObjectTexture =
            EditorObjectTexture.UriTexture(Uri.parse(imageUrl))

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            out.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RemoteImageUrlTexture> = ImageUrlTextureCreator()
        }

        private class ImageUrlTextureCreator : Parcelable.Creator<RemoteImageUrlTexture> {
            /**
             * The first read is type and the second is imageUrl, matching the order in
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) =
                RemoteImageUrlTexture(
                    parcel.readString()!!, parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<RemoteImageUrlTexture>(size)
        }
    }

    companion object

}
