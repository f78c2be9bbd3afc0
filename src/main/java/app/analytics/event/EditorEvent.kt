/*
 * Describes editor analytics events for opening, closing and changing an editor on an optional
 * DesignLayer, and accept forwards each one to its own AnalyticsMapper method. The nested enums
 * supply the string values for the editor dimension and the source.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import com.talreza.android.base.analytics.data.model.objects.DesignLayer

sealed class EditorEvent : TrackableEvent {
    class EditorOpened(
        val product: DesignLayer?,
        val editorType: EditorDimension,
        val source: EditorSource
    ) : EditorEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapDesignLayerDeleted(this)
    }

    class EditorClosed(val product: DesignLayer?, val editorType: EditorDimension) : EditorEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapDesignLayerDuplicated(this)
    }

    class EditorChanged(
        val product: DesignLayer?,
        val editorType: EditorDimension,
        val flag: Boolean = false
    ) : EditorEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapDesignLayerInserted(this)
    }

    enum class EditorDimension(val value: String) { TWO_D("2d"), AR("ar") }
    /**
     * The value of DESIGN_LAYER_LIST is the same string as the name of DesignLayerListDestination
     * in NavigationEvent.
     */
    enum class EditorSource(val value: String) { EDITOR("editor"), DESIGN_LAYER_LIST("designlayer_list") }
}
