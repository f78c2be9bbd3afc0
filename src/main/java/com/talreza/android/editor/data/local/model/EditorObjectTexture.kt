/*
 * Models where an editor object's texture comes from, using nested parcelable variants for a Uri
 * or a Product.
 */
package com.talreza.android.editor.data.local.model

import android.net.Uri
import android.os.Parcelable

import com.talreza.android.product.data.local.model.Product

import kotlinx.parcelize.Parcelize

/**
 * The base class for all accepted EditorObjectTexture subclasses.
 */
sealed class EditorObjectTexture : Parcelable {
    @Parcelize
    data class UriTexture(val uri: Uri) : EditorObjectTexture()

    @Parcelize
    data class ProductTexture(val product: Product) : EditorObjectTexture()
}
