/*
 * Holds a product as the server sends it, can be put in a Parcel through kotlinx.parcelize, and
 * converts into a local Product. Unknown JSON fields are ignored.
 */
package com.talreza.android.editor.data.remote.model.twod

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.talreza.android.product.data.local.model.CoverProduct
import com.talreza.android.product.data.local.model.ImageProduct
import com.talreza.android.product.data.local.model.Product

import java.util.Date

import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class RemoteProduct(
    val id: String,
    val categoryId: String?,
    val thumbUrl: String,
    val type: String,
    val description: String?,
    val name: String,
    val asset: Map<String, String>,
    val isFavorite: Boolean,
    val billing: String?
) : Parcelable {

    /**
     * Returns the same result as toProduct(), but typed as Any.
     */
    fun map(): Any = toProduct()

    /**
     * The type string chooses the local subclass: one value gives a CoverProduct, and every other
     * value gives an ImageProduct. Both receive the same fields, and revision is always set to 1.
     * imageUrl comes from the asset map's "imageUrl" key, with a default used when that key is
     * missing.
     */
    fun toProduct(): Product =
        if (type == "") {
            CoverProduct(
                id = id,
                createdAt = Date(),
                updatedAt = Date(),
                name = name,
                description = description,
                revision = 1,
                thumbUrl = thumbUrl,
                imageUrl = asset["imageUrl"] ?: "",
                categoryId = categoryId,
                billing = billing
            )
        } else {
            ImageProduct(
                id = id,
                createdAt = Date(),
                updatedAt = Date(),
                name = name,
                description = description,
                revision = 1,
                thumbUrl = thumbUrl,
                imageUrl = asset["imageUrl"] ?: "",
                categoryId = categoryId,
                billing = billing
            )
        }

    companion object
}
