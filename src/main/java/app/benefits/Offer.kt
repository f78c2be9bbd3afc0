package app.benefits

import com.revenuecat.purchases.models.StoreProduct

/**
 * price is the numeric amount; displayPrice is the preformatted text shown for it.
 */
data class Offer(
    val product: StoreProduct,
    val title: String,
    val subtitle: String,
    val displayPrice: String,
    val price: Float,
    val displayTotal: Boolean,
    val buttonText: String
)
