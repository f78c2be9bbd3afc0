/*
 * Declares the purchase-state contract: a sync step that may fail with
 * FeatureException.FeatureFailure, paid checks for products and categories, plan lookup for a
 * possibly null product, and a Boolean status flow.
 */
package app.purchase

import app.billing.model.PlanType
import com.talreza.android.base.model.Product
import com.talreza.android.base.model.ProductCategory
import kotlinx.coroutines.flow.Flow
import app.features.FeatureException

interface PurchaseRepository {
    /**
     * Declared so Java callers must catch FeatureException.FeatureFailure.
     */
    @Throws(FeatureException.FeatureFailure::class)
    fun sync()
    fun isCategoryPaid(productCategory: ProductCategory): Boolean
    fun getProductBilling(product: Product?): PlanType
    fun isPaidProduct(product: Product): Boolean
    fun observeStatus(): Flow<Boolean>
}
