/*
 * Describes navigation analytics events: NavigationSelected and NavigationOpened each wrap an
 * optional Destination and pass themselves to an AnalyticsMapper method through accept.
 * Destination is a sealed set of screens, each giving a snake_case name and a PascalCase
 * screenClass. Most destinations are stateless objects, but a few are classes that carry extra
 * details for the mapper, such as a blog post's title and url.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.NamedAction
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

sealed class NavigationEvent : TrackableEvent {
    /**
     * The destination is nullable, so any code reading it from this event must handle null.
     */
    class NavigationSelected(val destination: Destination?) : NavigationEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapPageViewed(this)
    }

    class NavigationOpened(val destination: Destination?) : NavigationEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapPageDismissed(this)
    }

    /**
     * Because this class is sealed, every subtype is listed in this file, and a new destination
     * must override both name and screenClass.
     */
    sealed class Destination : NamedAction, Named {
        object NewsDestination : Destination() {
            override val name: String = "news"
            override val screenClass: String = "News"
        }

        object ProjectsDestination : Destination() {
            override val name: String = "projects"
            override val screenClass: String = "Projects"
        }

        object SettingsDestination : Destination() {
            override val name: String = "settings"
            override val screenClass: String = "Settings"
        }

        object BlogDestination : Destination() {
            override val name: String = "blog"
            override val screenClass: String = "Blog"
        }
        /**
         * Unlike the object destinations, this needs a new instance for each post because title
         * and url vary.
         */
        class BlogPostDestination(val title: String, val url: String) : Destination() {
            override val name: String = "blog_post"
            override val screenClass: String = "BlogPost"
        }
        object ContactUsDestination : Destination() {
            override val name: String = "contact_us"
            override val screenClass: String = "ContactUs"
        }
        object DesignLayerListDestination : Destination() {
            override val name: String = "designlayer_list"
            override val screenClass: String = "DesignLayerList"
        }
        /**
         * With no argument, the editor type is TWO_D, whose value is Editor2D.
         */
        class EditorDestination(val type: EditorType = EditorType.TWO_D) : Destination() {
            override val name: String = "editor"
            override val screenClass: String = "Editor"
        }
        object EditorHelpDestination : Destination() {
            override val name: String = "editor_help"
            override val screenClass: String = "EditorHelp"
        }
        object EditorOptionsDestination : Destination() {
            override val name: String = "editor_options"
            override val screenClass: String = "EditorOptions"
        }
        object FaqDestination : Destination() {
            override val name: String = "faq"
            override val screenClass: String = "Faq"
        }
        object FavoriteProductsDestination : Destination() {
            override val name: String = "favorite_products"
            override val screenClass: String = "FavoriteProducts"
        }
        object MyProductsDestination : Destination() {
            override val name: String = "my_products"
            override val screenClass: String = "MyProducts"
        }
        /**
         * Both arguments are required; for example, a 3D database opened from a proposal is
         * ProductDatabaseDestination(DatabaseType.THREE_D, DatabaseSource.PROPOSAL).
         */
        class ProductDatabaseDestination(val type: DatabaseType, val source: DatabaseSource) : Destination() {
            override val name: String = "product_database"
            override val screenClass: String = "ProductDatabase"
        }
        object ProjectOptionsDestination : Destination() {
            override val name: String = "project_options"
            override val screenClass: String = "ProjectOptions"
        }
        object TermsDestination : Destination() {
            override val name: String = "terms"
            override val screenClass: String = "Terms"
        }
        /**
         * Both fields may be null, and they have the same shape as the feature and source fields
         * of AccountChanged.
         */
        class UpgradeDestination(val feature: String?, val source: String?) : Destination() {
            override val name: String = "upgrade"
            override val screenClass: String = "Upgrade"
        }
        /**
         * Answer defaults to null, so this screen can be reported without a yes or no answer.
         */
        class AreYouEnjoyingDestination(val answer: Answer? = null) : Destination() {
            override val name: String = "are_you_enjoying"
            override val screenClass: String = "AreYouEnjoying"
        }
        /**
         * As with AreYouEnjoyingDestination, the action defaults to null unless one of the two
         * NotEnjoyingAction values is passed.
         */
        class NotEnjoyingDestination(val action: NotEnjoyingAction? = null) : Destination() {
            override val name: String = "not_enjoying"
            override val screenClass: String = "NotEnjoying"
        }

        /**
         * These values are styled differently from DatabaseType: THREE_D here is EditorAR, while
         * DatabaseType.THREE_D is 3d.
         */
        enum class EditorType(val value: String) {
            TWO_D("Editor2D"), THREE_D("EditorAR")
        }

        enum class DatabaseType(val value: String) {
            TWO_D("2d"), THREE_D("3d")
        }

        enum class DatabaseSource(val value: String) {
            EDITOR("editor"), PROPOSAL("proposal")
        }

        enum class Answer(val value: String) {
            YES("yes"), NO("no")
        }

        /**
         * The values are lowercase strings; for example, CONTACT_US gives contact_us, the same
         * string as the name of ContactUsDestination.
         */
        enum class NotEnjoyingAction(val value: String) {
            CONTACT_US("contact_us"), NO_THANKS("no_thanks")
        }
    }
}
