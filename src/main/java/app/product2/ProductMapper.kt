/*
 * Contract for turning a ProductView, a ParseImage or a ProductEntity into the ImageProduct and
 * CoverProduct models. Each method name tells its source and target type.
 */
package app.product2

import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.parse.model.ParseImage
import app.data.entity.ProductEntity
import product.ProductView

interface ProductMapper {
    fun fromLocalImage(data: ProductView): ImageProduct
    fun parseToImage(image: ParseImage): ImageProduct
    fun parseToCover(image: ParseImage): CoverProduct
    fun localToImage(data: ProductEntity): ImageProduct
    fun localToCover(data: ProductEntity): CoverProduct
}
