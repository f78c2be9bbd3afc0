/*
 * Holds an editor object's texture as either a Uri or a Product, and parcels each subclass by
 * hand. Each one writes only its single value through writeParcelable and rebuilds it through its
 * own CREATOR. Neither subclass writes a tag, so the reader must already know which CREATOR to
 * call. readParcelable can do that from the class name that writeParcelable records.
 */
package com.talreza.android.editor.api.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.talreza.android.base.model.Product

sealed class EditorObjectTexture : Parcelable {
    data class UriTexture(
        val uri: Uri,
    ) : EditorObjectTexture() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // The Uri is written with its class name, so the matching readParcelable in CREATOR
            // can recreate it.
            out.writeParcelable(uri, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UriTexture> {
                // readParcelable may return null, and the !! then throws a NullPointerException
                // instead of building a UriTexture whose non-null uri is null.
                override fun createFromParcel(parcel: Parcel): UriTexture = UriTexture(parcel.readParcelable(UriTexture::class.java.classLoader)!!)
                override fun newArray(size: Int): Array<UriTexture?> = arrayOfNulls(size)
            }
        }
    }

    data class ProductTexture(
        val product: Product,
    ) : EditorObjectTexture() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // The Product is nested with its own class name, so ProductTexture's class loader must
            // be able to load Product's class when the parcel is read.
            out.writeParcelable(product, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductTexture> {
                // As in UriTexture, a null read fails at the !! rather than producing a
                // ProductTexture without a product.
                override fun createFromParcel(parcel: Parcel): ProductTexture =
                    ProductTexture(parcel.readParcelable(ProductTexture::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<ProductTexture?> = arrayOfNulls(size)
            }
        }
    }
}
