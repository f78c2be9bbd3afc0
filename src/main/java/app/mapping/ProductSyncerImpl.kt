/*
 * Builds and reconciles product records purely by copying fields between product values, without
 * touching any storage. merge and restore both overwrite one input with fields from the remote
 * one, but differ in which fields survive and in the synced flag. create makes a fresh record with
 * no id or server fields, and toSummary flattens a product into a list row.
 */
package app.mapping

import app.productlist.ProductAdapterItem
import com.talreza.android.base.model.MyProduct
import java.util.Date

internal class ProductSyncerImpl : ProductSyncer {
    /**
     * Takes server-side fields from remote but keeps local's id, local timestamps, userId,
     * description and category; dirty is always set (synced false), whatever either input held.
     */
    override fun merge(local: MyProduct, remote: MyProduct): MyProduct {
        return local.copy(
            deleted = remote.deleted,
            synced = false,
            objectId = remote.objectId,
            createdAt = remote.createdAt,
            updatedAt = remote.updatedAt,
            name = remote.name,
            categoryId = remote.categoryId,
            thumbUrl = remote.thumbUrl,
            imageUrl = remote.imageUrl,
            originalImageUrl = remote.originalImageUrl
        )
    }

    /**
     * A new product has a null id, objectId and server timestamps and is marked synced. The one
     * imagePath fills the thumb, image and original URLs, and only categoryId is set while
     * category stays null.
     */
    override fun create(userId: String, name: String, imagePath: String, category: String?) =
        MyProduct(
            id = null,
            localCreatedAt = Date(),
            localUpdatedAt = Date(),
            deleted = false,
            synced = true,
            objectId = null,
            createdAt = null,
            updatedAt = null,
            userId = userId,
            name = name,
            description = null,
            categoryId = category,
            category = null,
            thumbUrl = imagePath,
            imageUrl = imagePath,
            originalImageUrl = imagePath
        )

    /**
     * The row shows the thumbnail URL rather than the full image, and leadingSlot is passed
     * through as whether the delete button shows.
     */
    override fun toSummary(myProduct: MyProduct, leadingSlot: Boolean) = ProductAdapterItem(
        productId = myProduct.id,
        productName = myProduct.name,
        category = myProduct.category,
        imageUrl = myProduct.thumbUrl,
        showDeleteButton = leadingSlot
    )

    /**
     * The result is remote's data laid over product: only product's id and synced flag, plus any
     * field not named here, survive. Category is cleared to null even when remote has one.
     */
    override fun restore(
        remote: MyProduct,
        product: MyProduct
    ): MyProduct {
        return product.copy(
            localCreatedAt = remote.localCreatedAt,
            localUpdatedAt = remote.localUpdatedAt,
            deleted = remote.deleted,
            objectId = remote.objectId,
            createdAt = remote.createdAt,
            updatedAt = remote.updatedAt,
            userId = remote.userId,
            name = remote.name,
            description = remote.description,
            categoryId = remote.categoryId,
            category = null,
            thumbUrl = remote.thumbUrl,
            imageUrl = remote.imageUrl,
            originalImageUrl = remote.originalImageUrl
        )
    }
}
