/*
 * Answers purchase questions by combining FeatureManager flags with billing names read from
 * products and catalog categories. A product's plan comes from its own billing name. Failing that,
 * it comes from its category chain, resolved through TextResolver.findCategory, and otherwise it
 * is FREE. The paid checks also require per-product billing to be on and no subscription. Status
 * and sync pass straight through to FeatureManager.
 */
package app.purchase

import app.billing.model.PlanType
import app.subscription.feature.FeatureManager
import catalog.TextResolver
import com.talreza.android.base.model.Product
import com.talreza.android.base.model.ProductCategory
import kotlinx.coroutines.flow.Flow
import app.features.FeatureException

class PurchaseRepositoryImpl(
    private val subscription: FeatureManager,
    private val catalog: TextResolver
) : PurchaseRepository {

    /**
     * Obtained once at construction, so every observeStatus caller receives this same flow
     * instance.
     */
    private val statusFlow: Flow<Boolean> = subscription.observeFreeUser()

    @Throws(FeatureException.FeatureFailure::class)
    override fun sync() = subscription.requireProSubscription()

    /**
     * True only when per-product billing is on, the resolved plan is PAID, and hasSubscription is
     * false; any subscriber therefore sees every product as unpaid.
     */
    override fun isPaidProduct(product: Product) =
        subscription.isPerProductBilling() && getProductBilling(product) == PlanType.PAID
                && subscription.hasSubscription().not()

    override fun observeStatus(): Flow<Boolean> = statusFlow

    override fun isCategoryPaid(productCategory: ProductCategory) =
        subscription.isPerProductBilling() && getCategoryBilling(productCategory) == PlanType.PAID
                && subscription.hasSubscription().not()

    override fun getProductBilling(product: Product?): PlanType {
        // With per-product billing off, every product, including null, resolves to FREE before any
        // catalog lookup.
        if (subscription.isPerProductBilling().not()) return PlanType.FREE
        // If fromName gives null for the product's billing, the category chain decides. Example:
        // billing null with categoryId set defers to the category; a null product or no categoryId
        // ends at FREE.
        return PlanType.fromName(product?.billing)
            ?: product?.categoryId?.let { getCategoryBilling(catalog.findCategory(it)) }
            ?: PlanType.FREE
    }

    // Falls back to the parent categories until one declares its billing.
    fun getCategoryBilling(productCategory: ProductCategory?): PlanType {
        // Example: a child with no billing under a parent marked PAID gives PAID. A null category,
        // or a chain that never names a matching billing, ends at FREE once parentId is null.
        return PlanType.fromName(productCategory?.billing)
            ?: productCategory?.parentId?.let { getCategoryBilling(catalog.findCategory(it)) }
            ?: PlanType.FREE
    }
}
