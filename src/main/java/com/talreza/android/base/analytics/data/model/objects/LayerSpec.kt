package com.talreza.android.base.analytics.data.model.objects

import app.analytics.event.ProductEvent2

/** Analytics view of a product category opened in the product editor (always 2D). */
class LayerSpec(val asset: LayerType, val productCategoryId: String?, val productCategoryName: String?) {
    val type: ProductEvent2.AssetType get() = ProductEvent2.AssetType.PRODUCT_2D

    enum class LayerType(val value: String) {
        PRODUCT("product")
    }
}
