/*
 * Declares the fields every product category exposes, including an optional parentId; subclasses
 * supply the values and the Parcelable support.
 */
package com.talreza.android.base.model

import android.os.Parcelable
import java.util.Date

abstract class ProductCategory: Parcelable {

    abstract val id: String?
    abstract val sortOrder: Int
    abstract val createdAt: Date?
    abstract val updatedAt: Date?
    abstract val name: String?
    abstract val billing: String?
    abstract val parentId: String?
    abstract val thumbUrl: String?
}
