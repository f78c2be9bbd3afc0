/*
 * Declares the read-only shape every product exposes; concrete subclasses supply the values and
 * their own Parcelable implementation, and most fields may be null.
 */
package com.talreza.android.base.model

import android.os.Parcelable
import java.util.Date

abstract class Product: Parcelable {

    abstract val id: String?
    abstract val sortOrder: Int
    abstract val createdAt: Date?
    abstract val updatedAt: Date?
    abstract val name: String?
    abstract val description: String?
    abstract val billing: String?
    abstract val categoryId: String?
    abstract val thumbUrl: String?
    abstract val imageUrl: String?
    abstract val isFavorite: Boolean?
}
