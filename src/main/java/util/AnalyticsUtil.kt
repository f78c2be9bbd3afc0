package util

import app.analytics.event.ToolEvent
import app.subscription.SubscriptionPeriod
import asset.Asset
import billing.ProductDetails
import com.talreza.android.base.analytics.data.model.objects.DesignLayer
import com.talreza.android.base.analytics.data.model.objects.LayerSpec
import com.talreza.android.base.model.ProductCategory

/** Kotlin forms of EditorUtilsKt's analytics helpers: the put* ones fill an event's params in buildMap. */

// Case-insensitive; anything else is UNKNOWN.
fun String.parsePeriod(): SubscriptionPeriod =
    listOf(SubscriptionPeriod.WEEKLY, SubscriptionPeriod.MONTHLY, SubscriptionPeriod.YEARLY)
        .firstOrNull { it.value.equals(this, ignoreCase = true) } ?: SubscriptionPeriod.UNKNOWN

fun ProductCategory.toProductCategoryObject() = LayerSpec(LayerSpec.LayerType.PRODUCT, id, name)

fun MutableMap<String, in String?>.putAssetType(value: String?) {
    put("asset_type", value)
}

fun MutableMap<String, in String?>.putType(value: String?) {
    put("type", value)
}

// Null becomes "" so "feature" and "source" always hold a string.
fun MutableMap<String, in String?>.putFeature(value: String?) {
    put("feature", value ?: "")
}

fun MutableMap<String, in String?>.putSource(value: String?) {
    put("source", value ?: "")
}

fun MutableMap<String, in String?>.putProductAnalytics(details: ProductDetails?) {
    put("product_id", details?.productId)
    put("price", details?.price?.toString())
}

fun MutableMap<String, in String?>.putToolAnalytics(event: ToolEvent) {
    put("tool", event.action?.name)
    put("editor_type", event.type.value)
}

// The product keys are always written; without an asset their values are null.
fun MutableMap<String, in String?>.putDesignLayerAnalytics(layer: DesignLayer?) {
    if (layer == null) return
    val asset: Asset? = layer.info
    put("designlayer_type", layer.type.value)
    put("is_cutout", layer.isCutout.toString())
    put("product_id", asset?.id)
    put("product_name", asset?.name)
    put("product_category_id", asset?.categoryId)
    put("product_category_name", asset?.categoryName)
}
