/*
 * Represents one entry in a list that mixes cover categories and cover products. Each entry wraps
 * its model with a selected flag, and the sealed base gives it the model's id as its key. Both
 * subtypes write the wrapped model as a nested Parcelable and then the flag as an int, and each
 * CREATOR reads them back in that order. Changing the order on one side alone breaks unparceling.
 */
package com.talreza.android.editor.ui.twod.cover

import android.os.Parcel
import android.os.Parcelable

import com.talreza.android.product.data.local.model.CoverProduct
import com.talreza.android.product.data.local.model.CoverProductCategory

/**
 * The id is copied from category.id or product.id, so a category and a product that share an id
 * string also share a key here.
 */
sealed class CoverItem(val id: String) : Parcelable {
    data class CategoryItem(val category: CoverProductCategory, val selected: Boolean) :
        CoverItem(category.id) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(category, flags)
            // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (selected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryItem> =
                object : Parcelable.Creator<CategoryItem> {
                    override fun createFromParcel(parcel: Parcel): CategoryItem {
                        // The class's own loader is passed so the nested CoverProductCategory can
                        // be rebuilt. This read must come before readInt to match the write order.
                        val category: CoverProductCategory? = parcel.readParcelable(
                            CategoryItem::class.java.classLoader
                        )
                        val selected: Boolean = parcel.readInt() != 0
                        // The !! throws NullPointerException if the parcel held a null category.
                        return CategoryItem(category!!, selected)
                    }

                    override fun newArray(i: Int): Array<CategoryItem?> {
                        return arrayOfNulls(i)
                    }
                }
        }
    }

    data class ProductItem(val product: CoverProduct, val selected: Boolean) :
        CoverItem(product.id) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(product, flags)
            parcel.writeInt(if (selected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductItem> =
                object : Parcelable.Creator<ProductItem> {
                    override fun createFromParcel(parcel: Parcel): ProductItem {
                        // The model is read first and the flag second, as in writeToParcel. If the
                        // product comes back null, !! throws on the next line.
                        val product: CoverProduct? = parcel.readParcelable(
                            ProductItem::class.java.classLoader
                        )
                        val selected: Boolean = parcel.readInt() != 0
                        return ProductItem(product!!, selected)
                    }

                    override fun newArray(i: Int): Array<ProductItem?> {
                        return arrayOfNulls(i)
                    }
                }
        }
    }
}
