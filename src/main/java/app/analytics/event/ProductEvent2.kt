/*
 * Defines product analytics events, each passed by accept to a dedicated AnalyticsMapper method so
 * that mapping logic stays outside the events. Search records a term, item and asset type filters
 * and an integer count. The other events carry a nullable ProductRef bundling an ItemType, an
 * AssetType and an optional Asset.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import asset.Asset

sealed class ProductEvent2 : TrackableEvent {
    class Search(
        val term: String,
        val type: ItemType,
        val assetType: AssetType,
        val count: Int
    ) : ProductEvent2() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProductSearched(this)
    }

    class ProductSelected(val product: ProductRef?) : ProductEvent2() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProductFavorited(this)
    }

    class ProductDeselected(val product: ProductRef?) : ProductEvent2() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProductUnfavorited(this)
    }

    // The flag is accepted but not kept on the event.
    class ProductResized(val product: ProductRef?, isProportional: Boolean?, val width: Float?, val height: Float?) :
        ProductEvent2() {
        /**
         * Width and height are nullable separately, so a resize can report one dimension, both or
         * neither.
         */
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProductUsed(this)
    }

    // The hidden state is accepted but not kept on the event.
    class ProductHidden(val product: ProductRef?, isHidden: Boolean?) : ProductEvent2() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProductViewed(this)
    }

    /**
     * Each constant pairs with a fixed lowercase string, for example PRODUCT_3D holds "3d".
     */
    enum class AssetType(val value: String) {
        PRODUCT_2D("2d"),
        PRODUCT_3D("3d"),
    }

    enum class ItemType(val value: String) {
        PRODUCT("product"),
        TEXTURE("texture"),
        MY_PRODUCT("my_product"),
    }

    /**
     * Because asset is nullable, a reference can name its type pair without holding an Asset.
     */
    class ProductRef(
        val type: ItemType,
        val assetType: AssetType,
        val asset: Asset?,
    )
}
