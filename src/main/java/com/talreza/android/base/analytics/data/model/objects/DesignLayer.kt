/*
 * Describes an editor layer for analytics: kind, cutout flag and optional asset; each kind holds a
 * lowercase string.
 */
package com.talreza.android.base.analytics.data.model.objects

import asset.Asset

/** Analytics view of one editor layer. */
class DesignLayer(val type: DesignLayerType, val isCutout: Boolean, val info: Asset?) {
    enum class DesignLayerType(val value: String) {
        TEXTURE("texture"),
        PRODUCT("product"),
        BACKGROUND("background")
    }
}
