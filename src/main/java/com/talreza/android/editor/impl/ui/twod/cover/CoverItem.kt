/*
 * A parcelable sealed type whose entries are either a cover product or a product category, each
 * with a selected flag; the id is taken from the wrapped product or category id.
 */
package com.talreza.android.editor.impl.ui.twod.cover

import android.os.Parcelable
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import kotlinx.android.parcel.Parcelize

sealed class CoverItem(val id: String) : Parcelable {
  @Parcelize
  data class ProductItem(val product: CoverProduct, val selected: Boolean) : CoverItem(product.id)
  @Parcelize
  data class CategoryItem(val category: CoverProductCategory, val selected: Boolean) : CoverItem(category.id)
}
