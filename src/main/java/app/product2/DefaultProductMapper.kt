/*
 * Converts three product sources (ProductView, ParseImage and ProductEntity) into ImageProduct or
 * CoverProduct models by copying fields one by one. The two ParseImage methods set the same fields
 * to the same values and differ only in the type they build, as do the two ProductEntity methods.
 */
package app.product2

import app.data.entity.ProductEntity
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.parse.model.ParseImage
import product.ProductView

class DefaultProductMapper : ProductMapper {

    /**
     * The only mapping that keeps the source's isFavorite flag; every other method sets it to
     * false.
     */
    override fun fromLocalImage(data: ProductView): ImageProduct {
        return ImageProduct(
            id = data.id,
            createdAt = data.createdAt,
            updatedAt = data.updatedAt,
            name = data.name,
            description = data.description,
            sortOrder = data.sortOrder,
            thumbUrl = data.thumbUrl,
            imageUrl = data.imageUrl,
            categoryId = data.categoryId,
            billing = data.billing,
            isFavorite = data.isFavorite
        )
    }

    /**
     * Requires name, thumb and image on the ParseImage; if any is null, the !! throws
     * NullPointerException instead of returning a product. A missing sortOrder becomes 999, so an
     * image with sortOrder null gets 999 while one with 3 keeps 3. The category becomes its
     * objectId, or null when there is no category.
     */
    override fun parseToCover(image: ParseImage): CoverProduct {
        return CoverProduct(
            id = image.objectId,
            createdAt = image.createdAt,
            updatedAt = image.updatedAt,
            name = image.name!!,
            description = image.description,
            sortOrder = image.sortOrder ?: 999,
            thumbUrl = image.thumb!!.url,
            imageUrl = image.image!!.url,
            categoryId = image.category?.objectId,
            billing = image.billing,
            isFavorite = false
        )
    }



    /**
     * Same field mapping, null rules and 999 default as parseToCover, but builds an ImageProduct.
     */
    override fun parseToImage(image: ParseImage): ImageProduct {

        return ImageProduct(
            id = image.objectId,
            createdAt = image.createdAt,
            updatedAt = image.updatedAt,
            name = image.name!!,
            description = image.description,
            sortOrder = image.sortOrder ?: 999,
            thumbUrl = image.thumb!!.url,
            imageUrl = image.image!!.url,
            categoryId = image.category?.objectId,
            billing = image.billing,
            isFavorite = false
        )
    }

    /**
     * Copies the stored entity field for field but drops any favorite state, setting isFavorite to
     * false.
     */
    override fun localToImage(data: ProductEntity): ImageProduct {
        return ImageProduct(
            id = data.id,
            createdAt = data.createdAt,
            updatedAt = data.updatedAt,
            name = data.name,
            description = data.description,
            sortOrder = data.sortOrder,
            thumbUrl = data.thumbUrl,
            imageUrl = data.imageUrl,
            categoryId = data.categoryId,
            billing = data.billing,
            isFavorite = false
        )
    }

    /**
     * Same copy as localToImage, producing a CoverProduct with isFavorite false.
     */
    override fun localToCover(data: ProductEntity): CoverProduct {
        return CoverProduct(
            id = data.id,
            createdAt = data.createdAt,
            updatedAt = data.updatedAt,
            name = data.name,
            description = data.description,
            sortOrder = data.sortOrder,
            thumbUrl = data.thumbUrl,
            imageUrl = data.imageUrl,
            categoryId = data.categoryId,
            billing = data.billing,
            isFavorite = false
        )
    }


}
