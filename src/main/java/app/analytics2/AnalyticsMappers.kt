/*
 * Builds the string maps that are sent as event parameters. The purchase map combines the fields
 * that putProductAnalytics writes with the period stored in SubscriptionPurchase, and the product
 * map turns a product reference into fixed product_ keys.
 */
package app.analytics2

import app.analytics.event.ProductEvent2
import app.subscription.SubscriptionPeriod
import billing.ProductDetails
import util.putAssetType
import util.putProductAnalytics
import util.putType

/** Param builders DefaultAnalyticsMapper shares between events. */
object BaseAnalyticsMapper {
    object PurchaseAnalyticsMapper {
        /** A completed subscription purchase; [currentPeriod] is the period of the plan last bought. */
        object SubscriptionPurchase {
            const val logTag = "Subscription Purchased"
            /**
             * This is process-wide mutable state, so whatever value was set last decides the
             * period in every later toMap call. Until something sets it, the value of UNKNOWN is
             * reported.
             */
            var currentPeriod: SubscriptionPeriod = SubscriptionPeriod.UNKNOWN

            /**
             * The period is put after the product fields, so it replaces any "period" entry that
             * putProductAnalytics may have written.
             */
            fun toMap(details: ProductDetails?): Map<String, String?> = buildMap {
                putProductAnalytics(details)
                put("period", currentPeriod.value)
            }
        }
    }
}

/** The product fields sent with product events. */
class ProductAnalyticsMapper private constructor() {
    /**
     * A null product, or a null anywhere in the chain, still puts each of the four product_ keys
     * with a null value. Callers therefore get the same key set every time.
     */
    fun toMap(product: ProductEvent2.ProductRef?): MutableMap<String, String?> = mutableMapOf<String, String?>().apply {
        putType(product?.type?.value)
        putAssetType(product?.assetType?.value)
        put("product_id", product?.asset?.id)
        put("product_name", product?.asset?.name)
        put("product_category_id", product?.asset?.categoryId)
        put("product_category_name", product?.asset?.categoryName)
    }

    companion object {
        /**
         * With a private constructor, Default is the only instance there is.
         */
        val Default = ProductAnalyticsMapper()
    }
}
