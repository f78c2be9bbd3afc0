/*
 * Models canvas analytics events as a sealed set of classes, each overriding accept to hand itself
 * to its own AnalyticsMapper method, so the mapper decides how each one is recorded. Every event
 * carries a nullable CanvasAction. Opened also records a Screen, Navigated an EntryPoint and
 * VisibilityChanged a Boolean, with each enum holding a lowercase value string.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.NamedAction
import app.analytics.TrackableEvent

/**
 * Because the class is sealed, a when over CanvasEvent can cover all six subclasses without an
 * else branch.
 */
sealed class CanvasEvent : TrackableEvent {
    class Opened(val action: CanvasAction?, val source: Screen) : CanvasEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProjectCreated(this)
    }

    class Dismissed(val action: CanvasAction?) : CanvasEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProjectDeleted(this)
    }

    class Launched(val action: CanvasAction?) : CanvasEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProjectRenamed(this)
    }

    class Shared(val action: CanvasAction?) : CanvasEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProjectOpened(this)
    }

    class VisibilityChanged(val action: CanvasAction?, val visible: Boolean) : CanvasEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProjectSaved(this)
    }

    class Navigated(val action: CanvasAction?, val source: EntryPoint) : CanvasEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapProjectShared(this)
    }

    enum class EntryPoint(val value: String) {
        EDITOR("editor")
    }

    enum class Screen(val value: String) {
        HOME("home"),
        PROJECTS("projects")
    }

    sealed class CanvasAction : NamedAction {
        /**
         * Because source defaults to null, a PhotoAction can be built without a PhotoSource, yet
         * its name is "2d" either way.
         */
        class PhotoAction(val source: PhotoSource? = null) : CanvasAction() {
            override val name: String = "2d"
        }

        enum class PhotoSource(val value: String) {
            CAMERA("camera"),
            PHOTO_LIBRARY("photo_library")
        }
    }
}
