/*
 * Defines one analytics event for opening the product editor on an optional LayerSpec, and accept
 * passes it to an AnalyticsMapper method. ProductSource records where the editor was opened from
 * as a snake_case value.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import com.talreza.android.base.analytics.data.model.objects.LayerSpec

sealed class ProductEditorEvent : TrackableEvent {
    class ProductEditorOpened(val product: LayerSpec?, val source: ProductSource) : ProductEditorEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapProductCategoryViewed(this)
    }

    enum class ProductSource(val value: String) {
        EDITOR_DATABASE("editor_database"),
        MY_PRODUCT("my_product")
    }
}
