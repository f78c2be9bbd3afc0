/*
 * Carries one category with its products and optional subcategories, and writes them into a Parcel
 * and reads them back by hand. writeToParcel writes the category, then a product count and each
 * product, then a flag for null subcategories followed by their count and items. CREATOR reads the
 * same fields in the same order, so any change to one side must be made on the other too.
 */
package com.talreza.android.product.data.local.model

import android.os.Parcel
import android.os.Parcelable
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory

data class ImageCategoryHeaderNode(
    val category: ImageProductCategory,
    val products: List<ImageProduct>,
    val subcategories: List<ImageProductCategory>?,
) : CategoryHeaderNode() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(category, flags)
        out.writeInt(products.size)
        products.forEach {
            out.writeParcelable(it, flags)
        }
        // A 0 marks null subcategories and a 1 means a count and items follow, so an empty list
        // writes 1 then 0 and reads back as an empty list, not null.
        when (subcategories == null) {
            true -> {
                out.writeInt(0)
            }
            else -> {
                out.writeInt(1)
                out.writeInt(subcategories.size)
                subcategories.forEach {
                    out.writeParcelable(it, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageCategoryHeaderNode> {
            // Each read uses this class's classloader, and the !! throws if a stored element reads
            // back as null.
            override fun createFromParcel(parcel: Parcel): ImageCategoryHeaderNode {
                return ImageCategoryHeaderNode(
                    parcel.readParcelable(ImageCategoryHeaderNode::class.java.classLoader)!!,
                    mutableListOf<ImageProduct>().also {
                        // The count written first decides how many products are read, for example
                        // 3 leads to three readParcelable calls.
                        repeat(parcel.readInt()) { _ ->
                            it.add(parcel.readParcelable(ImageCategoryHeaderNode::class.java.classLoader)!!)
                        }
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> mutableListOf<ImageProductCategory>().apply {
                            val size = parcel.readInt()
                            repeat(size) { _ ->
                                add(parcel.readParcelable(ImageCategoryHeaderNode::class.java.classLoader)!!)
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<ImageCategoryHeaderNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
