/*
 * Sealed Parcelable base for product models that fixes the fields every subclass must supply;
 * categoryId, description and billing may be null.
 */
package com.talreza.android.product.data.local.model

import android.os.Parcelable

import java.util.Date

sealed class Product : Parcelable {
    abstract val id: String

    abstract val createdAt: Date

    abstract val updatedAt: Date

    abstract val categoryId: String?

    abstract val name: String

    abstract val description: String?

    abstract val sortOrder: Int

    abstract val thumbUrl: String

    abstract val imageUrl: String

    abstract val billing: String?
}
