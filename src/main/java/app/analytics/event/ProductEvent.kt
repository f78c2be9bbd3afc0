/*
 * Models product analytics events over an optional ProductDraft, each forwarding itself through
 * accept to its own AnalyticsMapper method. The first four keep the product and take a
 * ProductScope only as a plain parameter. ProductOpened is the reverse: it keeps the scope and
 * takes the product only as a plain parameter.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import billing.ProductDraft
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

// Constructor parameters without a property are accepted but not kept by the event.
sealed class ProductEvent : TrackableEvent {
    class ProductViewed(val product: ProductDraft?, source: ProductScope? = null) : ProductEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapMyProductViewed(this)
    }

    class ProductEdited(val product: ProductDraft?, source: ProductScope? = null) : ProductEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapMyProductVisited(this)
    }

    class ProductSaved(val product: ProductDraft?, source: ProductScope? = null) : ProductEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapMyProductSaved(this)
    }

    class ProductShared(val product: ProductDraft?, source: ProductScope? = null) : ProductEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapMyProductDeleted(this)
    }

    /**
     * The product parameter defaults to null but comes first, so a caller supplying only the scope
     * must name it, for example ProductOpened(source = ProductScope.MY_PRODUCTS).
     */
    class ProductOpened(product: ProductDraft? = null, val source: ProductScope) : ProductEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapMyProductCreated(this)
    }

    enum class ProductScope(val value: String) {
        EDITOR_DATABASE("editor_database"),
        MY_PRODUCTS("my_products")
    }
}
