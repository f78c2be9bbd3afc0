/*
 * Declares the product conversions: merging a remote copy into a local one, building a new
 * product, turning a product into a list row item, and restoring a product from a remote copy.
 */
package app.mapping

import app.productlist.ProductAdapterItem
import com.talreza.android.base.model.MyProduct

interface ProductSyncer {
    fun merge(
        local: MyProduct,
        remote: MyProduct
    ): MyProduct

    fun create(
        userId: String,
        name: String,
        imagePath: String,
        category: String?
    ): MyProduct

    fun toSummary(
        myProduct: MyProduct,
        leadingSlot: Boolean
    ): ProductAdapterItem

    fun restore(
        remote: MyProduct,
        product: MyProduct
    ): MyProduct
}
