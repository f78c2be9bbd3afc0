/*
 * Implements ProductMapper as stateless field-by-field copies, so one instance can serve any
 * caller. Product views become ImageProduct, category entities become ImageProductCategory, new
 * favourites are built from scratch, and stored favourites are flattened into maps.
 */
package app.product.mapper

import app.data.entity.CategoryEntity
import app.data.entity.FavoriteEntity
import app.gl.types.TextureTarget
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.ProductCategory
import product.ProductView
import java.util.Date

class ProductMapperImpl : ProductMapper {
    override fun toImageProduct(data: ProductView): ImageProduct {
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
     * Null parentId and billing are replaced by empty strings; every other field is copied
     * unchanged.
     */
    override fun toProductCategory(categoryEntity: CategoryEntity): ProductCategory {
        return ImageProductCategory(
            id = categoryEntity.id,
            createdAt = categoryEntity.createdAt,
            updatedAt = categoryEntity.updatedAt,
            name = categoryEntity.name,
            sortOrder = categoryEntity.sortOrder,
            thumbUrl = categoryEntity.thumbUrl,
            parentId = categoryEntity.parentId ?: "",
            billing = categoryEntity.billing ?: ""
        )
    }

    /**
     * The id is left null, favoriteType is always TextureTarget.PRODUCT_2D, and favoritedAt is
     * stamped with the time of this call; a null userId is passed through as is.
     */
    override fun createFavorite(userId: String?, productId: String): FavoriteEntity {
        return FavoriteEntity(
            id = null,
            userId = userId,
            productId = productId,
            favoriteType = TextureTarget.PRODUCT_2D,
            favoritedAt = Date()
        )
    }

    /**
     * Each entity must have a non-null productId and favoritedAt, or the !! throws a
     * NullPointerException. The time is stored as epoch milliseconds: a favourite made one second
     * after the epoch maps to favorited_at = 1000. Output order follows input order, and an empty
     * list gives an empty list.
     */
    override fun toFavoriteMaps(data: List<FavoriteEntity>): List<HashMap<String, Any>> {
        return data.map {
            hashMapOf<String, Any>(
                "objectId" to it.productId!!,
                "favorited_at" to it.favoritedAt!!.time
            )
        }.toList()
    }


}
