/*
 * Declares one mapping method for each concrete app event class. An event's accept passes the
 * event to the method whose parameter is its own class, and the AnalyticsEvent that method returns
 * is what the trackers get. Each method returns a non-null AnalyticsEvent, so every event that
 * reaches a mapper yields exactly one tracker event and none can be dropped here. Adding an event
 * class means adding a method here and implementing it in every class that implements this
 * interface, because none of the methods has a default body.
 */
package app.analytics

import app.analytics.event.AccountEvent
import app.analytics.event.AppStateEvent
import app.analytics.event.CanvasEvent
import app.analytics.event.EditorEvent
import app.analytics.event.NavigationEvent
import app.analytics.event.OnboardingEvent
import app.analytics.event.ProductEditorEvent
import app.analytics.event.ProductEvent
import app.analytics.event.ProductEvent2
import app.analytics.event.SessionEvent
import app.analytics.event.SubscriptionEvent
import app.analytics.event.ToolEvent
import app.analytics.event.UsageEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

/**
 * Turns each app event into the event the trackers are sent; every [TrackableEvent] calls its own method.
 */
interface AnalyticsMapper {
    /**
     * A call is resolved by the static type of its argument, so each event class reaches only the
     * method declared for it. The method name does not take part in the dispatch.
     */
    fun mapPayWallDismissed(event: AccountEvent.AccountFailed): AnalyticsEvent
    fun mapPayWallShown(event: AccountEvent.AccountChanged): AnalyticsEvent
    fun mapNotificationRegistrationSucceeded(event: AppStateEvent.Launched): AnalyticsEvent
    fun mapNotificationReceived(event: AppStateEvent.AppStateChanged): AnalyticsEvent
    fun mapNotificationOpened(event: AppStateEvent.Resumed): AnalyticsEvent
    fun mapNotificationDismissed(event: AppStateEvent.Paused): AnalyticsEvent
    /**
     * Every CanvasEvent subtype has its own method, so a mapper can build a different
     * AnalyticsEvent for each one from the fields of that subtype.
     */
    fun mapProjectOpened(event: CanvasEvent.Shared): AnalyticsEvent
    fun mapProjectDeleted(event: CanvasEvent.Dismissed): AnalyticsEvent
    fun mapProjectRenamed(event: CanvasEvent.Launched): AnalyticsEvent
    fun mapProjectShared(event: CanvasEvent.Navigated): AnalyticsEvent
    fun mapProjectSaved(event: CanvasEvent.VisibilityChanged): AnalyticsEvent
    fun mapProjectCreated(event: CanvasEvent.Opened): AnalyticsEvent
    fun mapDesignLayerDeleted(event: EditorEvent.EditorOpened): AnalyticsEvent
    fun mapDesignLayerDuplicated(event: EditorEvent.EditorClosed): AnalyticsEvent
    fun mapDesignLayerInserted(event: EditorEvent.EditorChanged): AnalyticsEvent
    fun mapPageViewed(event: NavigationEvent.NavigationSelected): AnalyticsEvent
    fun mapPageDismissed(event: NavigationEvent.NavigationOpened): AnalyticsEvent
    fun mapNewsletterSubscribed(event: OnboardingEvent.TutorialStarted): AnalyticsEvent
    fun mapNewsletterUnsubscribed(event: OnboardingEvent.TutorialSkipped): AnalyticsEvent
    fun mapProductCategoryViewed(event: ProductEditorEvent.ProductEditorOpened): AnalyticsEvent
    fun mapMyProductViewed(event: ProductEvent.ProductViewed): AnalyticsEvent
    fun mapMyProductVisited(event: ProductEvent.ProductEdited): AnalyticsEvent
    fun mapMyProductSaved(event: ProductEvent.ProductSaved): AnalyticsEvent
    fun mapMyProductDeleted(event: ProductEvent.ProductShared): AnalyticsEvent
    fun mapMyProductCreated(event: ProductEvent.ProductOpened): AnalyticsEvent
    /**
     * ProductEvent2 events are mapped apart from the ProductEvent ones above, with their own
     * methods even where the subtype names look alike.
     */
    fun mapProductSearched(event: ProductEvent2.Search): AnalyticsEvent
    fun mapProductFavorited(event: ProductEvent2.ProductSelected): AnalyticsEvent
    fun mapProductUnfavorited(event: ProductEvent2.ProductDeselected): AnalyticsEvent
    fun mapProductUsed(event: ProductEvent2.ProductResized): AnalyticsEvent
    fun mapProductViewed(event: ProductEvent2.ProductHidden): AnalyticsEvent
    fun mapAccountSignedIn(event: SessionEvent.AppOpened): AnalyticsEvent
    fun mapAccountSignedUp(event: SessionEvent.AppClosed): AnalyticsEvent
    fun mapAccountSignedOut(event: SessionEvent.AppBackgrounded): AnalyticsEvent
    fun mapAccountWallShown(event: SessionEvent.ScreenViewed): AnalyticsEvent
    fun mapAccountWallDismissed(event: SessionEvent.AuthAttempted): AnalyticsEvent
    fun mapSubscriptionRestored(event: SubscriptionEvent.StatusChanged): AnalyticsEvent
    /**
     * Only the subtypes of SubscriptionEvent.ErrorEvent have methods and none takes the ErrorEvent
     * parent, so each error subtype has to be mapped on its own.
     */
    fun mapSubscriptionPurchaseCanceled(event: SubscriptionEvent.ErrorEvent.Unavailable): AnalyticsEvent
    fun mapSubscriptionPurchaseFailed(event: SubscriptionEvent.ErrorEvent.Crashed): AnalyticsEvent
    fun mapSubscriptionEvent(event: SubscriptionEvent.ErrorEvent.Rejected): AnalyticsEvent
    fun mapSubscriptionPurchaseStarted(event: SubscriptionEvent.ErrorEvent.Expired): AnalyticsEvent
    fun mapSubscriptionPurchaseSucceeded(event: SubscriptionEvent.ErrorEvent.Refreshed): AnalyticsEvent
    fun mapToolUsed(event: ToolEvent.Previewed): AnalyticsEvent
    fun mapToolStarted(event: ToolEvent.Committed): AnalyticsEvent
    fun mapToolFinished(event: ToolEvent.Cancelled): AnalyticsEvent
    fun mapAnalyticsOptedIn(event: UsageEvent.AppUsage): AnalyticsEvent
    fun mapAnalyticsOptedOut(event: UsageEvent.UsageSummary): AnalyticsEvent
}
