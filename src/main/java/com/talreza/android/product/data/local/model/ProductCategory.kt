/*
 * Sealed Parcelable base for category models; each subclass supplies these fields, and only
 * parentId and billing may be null.
 */
package com.talreza.android.product.data.local.model

import android.os.Parcelable

import java.util.Date

sealed class ProductCategory : Parcelable {
    abstract val id: String

    abstract val createdAt: Date

    abstract val updatedAt: Date

    abstract val name: String

    abstract val sortOrder: Int

    abstract val thumbUrl: String

    abstract val parentId: String?

    abstract val billing: String?
}
