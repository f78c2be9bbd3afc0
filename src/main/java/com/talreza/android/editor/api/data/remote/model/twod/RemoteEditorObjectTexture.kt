/*
 * Deserializes a texture from JSON by its "type" value, picking RemoteProductTexture for "product"
 * and RemoteImageUrlTexture for "imageUrl". It then converts the result through map() into the
 * domain EditorObjectTexture. Each subclass also implements Parcelable by hand: writeToParcel puts
 * the type string first and then its payload, and its CREATOR reads the same values back in the
 * same order, so the two methods must change together. Unknown JSON properties are skipped at both
 * levels.
 */
package com.talreza.android.editor.api.data.remote.model.twod

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.talreza.android.editor.api.model.EditorObjectTexture

/**
 * visible = true leaves the "type" property in the input handed to the chosen subtype, so its
 * constructor's type parameter is filled from the same value that selected it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
@JsonSubTypes(
    JsonSubTypes.Type(
        name = "product",
        value = RemoteEditorObjectTexture.RemoteProductTexture::class
    ),
    JsonSubTypes.Type(
        name = "imageUrl",
        value = RemoteEditorObjectTexture.RemoteImageUrlTexture::class
    )
)
@JsonIgnoreProperties(ignoreUnknown = true)
sealed class RemoteEditorObjectTexture : Parcelable {
    abstract val type: String

    abstract fun map(): EditorObjectTexture
    
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class RemoteProductTexture(
        @JsonProperty("type") override val type: String,
        @JsonProperty("product") val product: RemoteProduct
    ) : RemoteEditorObjectTexture() {
        override fun map(): EditorObjectTexture = EditorObjectTexture.ProductTexture(product.mapToProduct())
        
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(type)
            // The product's fields follow the type string directly with no length marker, so
            // RemoteProduct.CREATOR must read exactly what RemoteProduct.writeToParcel writes.
            product.writeToParcel(out, i)
        }
        
        companion object CREATOR : Parcelable.Creator<RemoteProductTexture> {
            /**
             * Reads in write order, type then product; the !! throws if the type string was
             * written as null.
             */
            override fun createFromParcel(parcel: Parcel): RemoteProductTexture {
                return RemoteProductTexture(
                    parcel.readString()!!,
                    RemoteProduct.CREATOR.createFromParcel(parcel)
                )
            }
            
            override fun newArray(size: Int): Array<RemoteProductTexture?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class RemoteImageUrlTexture(
        @JsonProperty("type") override val type: String,
        @JsonProperty("imageUrl") val imageUrl: String
    ) : RemoteEditorObjectTexture() {
        override fun map(): EditorObjectTexture = EditorObjectTexture.UriTexture(Uri.parse(imageUrl))
        
        override fun describeContents(): Int {
            return 0
        }
        
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(type)
            out.writeString(imageUrl)
        }
        
        companion object CREATOR : Parcelable.Creator<RemoteImageUrlTexture> {
            /**
             * Reads type, then imageUrl, matching writeToParcel; if either read returns null, the
             * !! throws.
             */
            override fun createFromParcel(parcel: Parcel): RemoteImageUrlTexture {
                return RemoteImageUrlTexture(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }
            
            override fun newArray(size: Int): Array<RemoteImageUrlTexture?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    companion object
}
