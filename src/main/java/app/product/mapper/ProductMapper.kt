/*
 * Declares conversions from product views and category entities into model types, plus creating
 * favourite entities and flattening them into key-value maps; ProductMapperImpl supplies the
 * behaviour.
 */
package app.product.mapper

import app.data.entity.CategoryEntity
import app.data.entity.FavoriteEntity
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ProductCategory
import product.ProductView

interface ProductMapper {
    fun toImageProduct(data: ProductView): ImageProduct

    fun toProductCategory(categoryEntity: CategoryEntity): ProductCategory

    fun createFavorite(userId: String?, productId: String): FavoriteEntity

    fun toFavoriteMaps(data: List<FavoriteEntity>): List<HashMap<String, Any>>

}
