package product.data.remote

import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ProductCategory
import result.Result

/**
 * Remote catalogue (implemented by ParseProductDataSource). The argument is the newest cached row,
 * or null to fetch everything.
 */
interface ProductRemoteSource {
    suspend fun getCoverProducts(product: CoverProduct?): Result<List<CoverProduct>>
    suspend fun getImageProducts(product: ImageProduct?): Result<List<ImageProduct>>
    suspend fun getProductCategories(category: ProductCategory?): Result<List<ProductCategory>>
}
