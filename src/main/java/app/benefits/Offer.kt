/*
 * Pairs a RevenueCat store product with its display texts, formatted and numeric prices, a
 * show-total flag and button text.
 */
package app.benefits

import com.revenuecat.purchases.models.StoreProduct

data class Offer(
    val product: StoreProduct,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val displayPrice: String,
    val price: Float,
    @JvmField val displayTotal: Boolean,
    val buttonText: String
)
