/*
 * Turns the app's typed event objects into flat AnalyticsEvent records, each made of a fixed event
 * name plus a string-keyed parameter map. Most mappings read fields from one event subtype through
 * buildMap and the shared put helpers. They branch on the event's action, state, result or
 * destination subtype to add keys that only that case carries. Values written with plain put are
 * stored even when null, so a missing source object still produces its keys. Calls are independent
 * of each other, except that mapSubscriptionEvent writes currentPeriod on the shared subscription
 * purchase mapper before reading its name and map, and mapProductUsed starts from
 * ProductAnalyticsMapper.Default's map and then adds to it.
 */
package app.analytics

import com.talreza.android.base.analytics.data.model.AnalyticsEvent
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
import app.analytics2.BaseAnalyticsMapper
import app.analytics2.ProductAnalyticsMapper
import util.logDebug
import util.parsePeriod
import util.putAssetType
import util.putDesignLayerAnalytics
import util.putFeature
import util.putProductAnalytics
import util.putSource
import util.putToolAnalytics
import util.putType

/**
 * Maps analytics events to [AnalyticsEvent] instances.
 */
class DefaultAnalyticsMapper : AnalyticsMapper {

    //region NotificationAnalytics

    override fun mapNotificationDismissed(event: AppStateEvent.Paused): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Notification Dismissed",
            params = buildMap {
                // All four values come through a safe call on device. When device is null the four
                // keys are still added, each with a null value, because put stores whatever the
                // expression yields rather than skipping it.
                put("title", event.device?.deviceId)
                put("subtitle", event.device?.osName)
                put("body", event.device?.osVersion)
                put("url", event.device?.appVersion)
            },
        )
    }

    /**
     * Writes the same four device-derived keys as the dismissed and received mappings, so a change
     * to that key set usually has to be made in all three places.
     */
    override fun mapNotificationOpened(event: AppStateEvent.Resumed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Notification Opened",
            params = buildMap {
                put("title", event.device?.deviceId)
                put("subtitle", event.device?.osName)
                put("body", event.device?.osVersion)
                put("url", event.device?.appVersion)
            },
        )
    }

    override fun mapNotificationReceived(event: AppStateEvent.AppStateChanged): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Notification Received",
            params = buildMap {
                // app_state is the only key here beyond the shared device keys, and it is read
                // without a safe call, so it is filled on every AppStateChanged even when device
                // is null.
                put("app_state", event.appState.value)
                put("title", event.device?.deviceId)
                put("subtitle", event.device?.osName)
                put("body", event.device?.osVersion)
                put("url", event.device?.appVersion)
            },
        )
    }

    /**
     * Emits a name-only event with no parameter map, and nothing is read from the incoming event.
     */
    override fun mapNotificationRegistrationSucceeded(event: AppStateEvent.Launched): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Notification Registration Succeeded",
        )
    }

    //endregion

    //region AccountAnalytics

    override fun mapAccountSignedIn(event: SessionEvent.AppOpened): AnalyticsEvent {
        // Like the other two account mappings, this one produces a fixed name and no params.
        return AnalyticsEvent(
            event = "Account SignedIn",
        )
    }

    override fun mapAccountSignedOut(event: SessionEvent.AppBackgrounded): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Account SignedOut",
        )
    }

    override fun mapAccountSignedUp(event: SessionEvent.AppClosed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Account SignedUp",
        )
    }

    //endregion

    //region AccountWallAnalytics

    override fun mapAccountWallDismissed(event: SessionEvent.AuthAttempted): AnalyticsEvent {
        return AnalyticsEvent(
            event = "AccountWall Dismissed",
            params = buildMap {
                // The wall's feature entry is fed from provider and its source entry from userId.
                // The result branch below then adds reason, and method for two of the auth
                // methods.
                putFeature(event.provider)
                putSource(event.userId)

                // Trace: Authenticated with SIGN_UP yields reason set to its name and method set
                // to SIGN_UP's value. Authenticated with any other method yields only reason, and
                // Canceled also yields only reason. A null result leaves just the feature and
                // source entries.
                when (val method = event.result) {
                    is SessionEvent.AuthResult.Authenticated -> {
                        put("reason", method.name)

                        // Only SIGN_IN and SIGN_UP write method, and both write it the same way.
                        // Any other method value adds no method key.
                        when (method.method) {
                            SessionEvent.AuthResult.AuthMethod.SIGN_IN -> put("method", method.method.value)
                            SessionEvent.AuthResult.AuthMethod.SIGN_UP -> put("method", method.method.value)
                            else -> Unit
                        }
                    }
                    is SessionEvent.AuthResult.Canceled -> {
                        put("reason", method.name)
                    }
                    null -> Unit
                }
            },
        )
    }

    override fun mapAccountWallShown(event: SessionEvent.ScreenViewed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "AccountWall Shown",
            params = buildMap {
                putFeature(event.feature)
                putSource(event.source)
            },
        )
    }

    //endregion

    //region AnalyticsUsageAnalytics

    override fun mapAnalyticsOptedIn(event: UsageEvent.AppUsage): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Analytics OptedIn",
            params = buildMap {
                // data is read without a safe call, so the opted-in event always carries a data
                // entry. The opted-out mapping below does the same.
                put("data", event.data.value)
            },
        )
    }

    override fun mapAnalyticsOptedOut(event: UsageEvent.UsageSummary): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Analytics OptedOut",
            params = buildMap {
                put("data", event.data.value)
            },
        )
    }

    //endregion

    //region CanvasAnalytics

    override fun mapProjectCreated(event: CanvasEvent.Opened): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Project Created",
            params = buildMap {
                putSource(event.source.value)

                // Every action, including a null one, gets a type entry from action?.name. Only
                // PhotoAction adds image_source, which is null when the photo has no source, and
                // the smart cast lets its source be read directly.
                when (event.action) {
                    is CanvasEvent.CanvasAction.PhotoAction -> {
                        putType(event.action?.name)
                        put("image_source", event.action.source?.value)
                    }
                    else -> {
                        putType(event.action?.name)
                    }
                }
            },
        )
    }

    override fun mapProjectRenamed(event: CanvasEvent.Launched): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Project Renamed",
            params = buildMap {
                putType(event.action?.name)
            },
        )
    }

    override fun mapProjectDeleted(event: CanvasEvent.Dismissed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Project Deleted",
            params = buildMap {
                putType(event.action?.name)
            },
        )
    }

    override fun mapProjectSaved(event: CanvasEvent.VisibilityChanged): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Project Saved",
            params = buildMap {
                putType(event.action?.name)
                // The string template renders visible as text, so true is stored as "true".
                put("is_new", "${event.visible}")
            },
        )
    }

    /**
     * Shared is the only project mapping besides Created that also records a source.
     */
    override fun mapProjectShared(event: CanvasEvent.Navigated): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Project Shared",
            params = buildMap {
                putType(event.action?.name)
                putSource(event.source.value)
            },
        )
    }

    override fun mapProjectOpened(event: CanvasEvent.Shared): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Project Opened",
            params = buildMap {
                putType(event.action?.name)
            },
        )
    }

    //endregion

    //region DesignLayerAnalytics

    override fun mapDesignLayerInserted(event: EditorEvent.EditorChanged): AnalyticsEvent {
        return AnalyticsEvent(
            event = "DesignLayer Inserted",
            params = buildMap {
                put("editor_type", event.editorType.value)
                putDesignLayerAnalytics(event.product)
                // drag_and_drop holds the flag as text, e.g. "true" or "false", rather than as a
                // Boolean.
                put("drag_and_drop", event.flag.toString())
            },
        )
    }

    override fun mapDesignLayerDuplicated(event: EditorEvent.EditorClosed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "DesignLayer Duplicated",
            params = buildMap {
                put("editor_type", event.editorType.value)
                putDesignLayerAnalytics(event.product)
            },
        )
    }

    override fun mapDesignLayerDeleted(event: EditorEvent.EditorOpened): AnalyticsEvent {
        return AnalyticsEvent(
            event = "DesignLayer Deleted",
            params = buildMap {
                put("editor_type", event.editorType.value)
                // Deletion adds a source entry after the layer entries, which the inserted and
                // duplicated mappings do not.
                putDesignLayerAnalytics(event.product)
                putSource(event.source.value)
            },
        )
    }

    //endregion

    //region ToolAnalytics

    override fun mapToolStarted(event: ToolEvent.Committed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Tool Started",
            params = buildMap {
                // Only Cutout and Texture add anything. Any other action produces an event whose
                // parameter map is empty. Cutout also records its asset's layer entries, while
                // Texture records only the shared tool entries.
                when (event.action) {
                    is ToolEvent.ToolAction.Cutout -> {
                        putToolAnalytics(event)
                        putDesignLayerAnalytics(event.action.asset)
                    }
                    is ToolEvent.ToolAction.Texture -> {
                        putToolAnalytics(event)
                    }
                    else -> Unit
                }
            },
        )
    }

    override fun mapToolUsed(event: ToolEvent.Previewed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Tool Used",
            params = buildMap {
                // The action is captured into actionResult so each branch can read its subtype
                // fields through a smart cast.
                when (val actionResult = event.action) {
                    is ToolEvent.ToolAction.Cutout -> {
                        putToolAnalytics(event)

                        // For Cutout, action and stroke_type come from the optional stroke tool
                        // and are both null when no stroke tool is set.
                        put("action", actionResult.strokeTool?.name)
                        put("stroke_type", actionResult.strokeTool?.strokeType?.value)
                        putDesignLayerAnalytics(actionResult.asset)
                    }
                    is ToolEvent.ToolAction.Texture -> {
                        putToolAnalytics(event)

                        // CanvasStrokeAdded writes both action and stroke_type, reading strokeType
                        // without a safe call. Any other canvas tool writes only action, and when
                        // there is no canvas tool that value is null.
                        when (actionResult.canvasTool) {
                            is ToolEvent.ToolAction.CanvasTool.CanvasStrokeAdded -> {
                                put("action", actionResult.canvasTool.name)
                                put("stroke_type", actionResult.canvasTool.strokeType.value)
                            }
                            else -> put("action", actionResult.canvasTool?.name)
                        }

                        // The asset is checked first, so a Texture action without an asset adds no
                        // design layer entries.
                        if (actionResult.asset != null) {
                            putDesignLayerAnalytics(actionResult.asset)
                        }
                    }
                    is ToolEvent.ToolAction.Arrange -> {
                        putToolAnalytics(event)

                        // Arrange is the only branch in this mapping that also sets source.
                        put("action", actionResult.action.value)
                        putSource(actionResult.source.value)
                        putDesignLayerAnalytics(actionResult.asset)
                    }
                    is ToolEvent.ToolAction.Flip -> {
                        putToolAnalytics(event)

                        put("action", actionResult.action.value)
                        putDesignLayerAnalytics(actionResult.asset)
                    }
                    is ToolEvent.ToolAction.StartOver -> {
                        // StartOver adds only the shared tool entries, with no action key.
                        putToolAnalytics(event)
                    }
                    is ToolEvent.ToolAction.UndoRedo -> {
                        putToolAnalytics(event)

                        put("action", actionResult.action.value)
                    }
                    // A null action yields an empty parameter map.
                    null -> Unit
                }
            },
        )
    }

    override fun mapToolFinished(event: ToolEvent.Cancelled): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Tool Finished",
            params = buildMap {
                when (val actionResult = event.action) {
                    is ToolEvent.ToolAction.Cutout -> {
                        putToolAnalytics(event)
                        // result is the Cutout result's value, or null when the cutout has no
                        // result yet.
                        put("result", actionResult.result?.value)
                        putDesignLayerAnalytics(actionResult.asset)
                    }
                    is ToolEvent.ToolAction.Texture -> {
                        putToolAnalytics(event)
                        // Texture reports textureResult under the same result key and, as in the
                        // used mapping, adds layer entries only when an asset exists.
                        put("result", actionResult.textureResult?.value)
                        if (actionResult.asset != null) {
                            putDesignLayerAnalytics(actionResult.asset)
                        }
                    }
                    else -> Unit
                }
            },
        )
    }

    //endregion

    //region NavigationAnalytics

    override fun mapPageViewed(event: NavigationEvent.NavigationSelected): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Page Viewed",
            params = buildMap {
                // page is written before the branch for every destination, and it is null when
                // destination is null.
                put("page", event.destination?.name)

                // Example: UpgradeDestination passes feature and source through exactly as stored,
                // while ProductDatabaseDestination stores the .value of its source and type.
                when (val currentDestination = event.destination) {
                    is NavigationEvent.Destination.BlogPostDestination -> {
                        put("title", currentDestination.title)
                        put("url", currentDestination.url)
                    }
                    is NavigationEvent.Destination.ProductDatabaseDestination -> {
                        putSource(currentDestination.source.value)
                        putType(currentDestination.type.value)
                    }
                    is NavigationEvent.Destination.UpgradeDestination -> {
                        putFeature(currentDestination.feature)
                        putSource(currentDestination.source)
                    }
                    is NavigationEvent.Destination.AreYouEnjoyingDestination -> {
                        put("result", currentDestination.answer?.value)
                    }
                    else -> Unit
                }
            },
        )
    }

    override fun mapPageDismissed(event: NavigationEvent.NavigationOpened): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Page Dismissed",
            params = buildMap {
                // Dismissal has no blog or upgrade branch.
                put("page", event.destination?.name)

                // The two enjoyment pages share one result key. AreYouEnjoying writes its answer
                // value and NotEnjoying writes its action value.
                when (val currentDestination = event.destination) {
                    is NavigationEvent.Destination.ProductDatabaseDestination -> {
                        putSource(currentDestination.source.value)
                        putType(currentDestination.type.value)
                    }
                    is NavigationEvent.Destination.AreYouEnjoyingDestination -> {
                        put("result", currentDestination.answer?.value)
                    }
                    is NavigationEvent.Destination.NotEnjoyingDestination -> {
                        put("result", currentDestination.action?.value)
                    }
                    else -> Unit
                }
            },
        )
    }

    //endregion

    //region PayWallAnalytics

    override fun mapPayWallShown(event: AccountEvent.AccountChanged): AnalyticsEvent {
        return AnalyticsEvent(
            event = "PayWall Shown",
            params = buildMap {
                // feature and source are passed through as stored, with no .value lookup.
                putFeature(event.feature)
                putSource(event.source)
            },
        )
    }

    override fun mapPayWallDismissed(event: AccountEvent.AccountFailed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "PayWall Dismissed",
            params = buildMap {
                // On dismissal, detail fills the feature entry and code fills the source entry.
                putFeature(event.detail)
                putSource(event.code)

                // reason is read without a safe call, and both branches write its name. Purchased
                // also adds the purchased product's entries first.
                when (event.reason) {
                    is AccountEvent.PurchaseStatus.Purchased -> {
                        putProductAnalytics(event.reason.productAnalytics)
                        put("reason", event.reason.name)
                    }
                    else -> {
                        put("reason", event.reason.name)
                    }
                }
            },
        )
    }

    //endregion

    //region ProductCategoryAnalytics

    override fun mapProductCategoryViewed(event: ProductEditorEvent.ProductEditorOpened): AnalyticsEvent {
        return AnalyticsEvent(
            event = "ProductCategory Viewed",
            params = buildMap {
                // Every product field is reached through safe calls, so a null product still runs
                // each helper and put below with null values.
                putSource(event.source.value)
                putType(event.product?.asset?.value)
                putAssetType(event.product?.type?.value)
                put("product_category_id", event.product?.productCategoryId)
                put("product_category_name", event.product?.productCategoryName)
            },
        )
    }

    //endregion

    //region ProductAnalytics

    override fun mapProductUsed(event: ProductEvent2.ProductResized): AnalyticsEvent {
        // ProductAnalyticsMapper.Default supplies the base map. Its toMap result is written to
        // with index assignment, so it has to be a mutable map.
        val mapper = ProductAnalyticsMapper.Default
        return AnalyticsEvent(
            event = "Product Used",
            params = mapper.toMap(event.product).also {
                // Add latitude and longitude
                val lat = event.width
                val lng = event.height
                // The coordinates are added only as a pair. Width 12 and height 30 give latitude
                // "12" and longitude "30", while a null in either one leaves both keys out.
                if (lat != null && lng != null) {
                    it["latitude"] = "$lat"
                    it["longitude"] = "$lng"
                }
            }.also {
                // The debug log runs after the coordinate step, so it prints the final map that
                // goes into the event.
                mapper.logDebug("TED event analytics $it")
            },
        )
    }

    override fun mapProductViewed(event: ProductEvent2.ProductHidden): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Product Viewed",
            params = buildMap {
                // Viewed, unfavorited and favorited build the same six keys from the same product
                // fields, so keep the three in step.
                putType(event.product?.type?.value)
                putAssetType(event.product?.assetType?.value)
                put("product_id", event.product?.asset?.id)
                put("product_name", event.product?.asset?.name)
                put("product_category_id", event.product?.asset?.categoryId)
                put("product_category_name", event.product?.asset?.categoryName)
            },
        )
    }

    override fun mapProductUnfavorited(event: ProductEvent2.ProductDeselected): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Product Unfavorited",
            params = buildMap {
                putType(event.product?.type?.value)
                putAssetType(event.product?.assetType?.value)
                put("product_id", event.product?.asset?.id)
                put("product_name", event.product?.asset?.name)
                put("product_category_id", event.product?.asset?.categoryId)
                put("product_category_name", event.product?.asset?.categoryName)
            },
        )
    }

    override fun mapProductFavorited(event: ProductEvent2.ProductSelected): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Product Favorited",
            params = buildMap {
                putType(event.product?.type?.value)
                putAssetType(event.product?.assetType?.value)
                put("product_id", event.product?.asset?.id)
                put("product_name", event.product?.asset?.name)
                put("product_category_id", event.product?.asset?.categoryId)
                put("product_category_name", event.product?.asset?.categoryName)
            },
        )
    }

    override fun mapProductSearched(event: ProductEvent2.Search): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Product Searched",
            params = buildMap {
                put("term", event.term)
                putType(event.type.value)
                putAssetType(event.assetType.value)
                // The count is stored as text, e.g. zero matches gives "0".
                put("result_count", event.count.toString())
            },
        )
    }

    //endregion

    //region MyProductAnalytics

    override fun mapMyProductCreated(event: ProductEvent.ProductOpened): AnalyticsEvent {
        return AnalyticsEvent(
            event = "MyProduct Created",
            params = buildMap {
                putSource(event.source.value)
            },
        )
    }

    override fun mapMyProductSaved(event: ProductEvent.ProductSaved): AnalyticsEvent {
        return AnalyticsEvent(
            event = "MyProduct Saved",
            params = buildMap {
                // is_new is "true" or "false" from the product's flag, and null when the product
                // or the flag is missing.
                put("is_new", event.product?.isNewProduct?.toString())
                put("name", event.product?.productName)
                put("product_category_id", event.product?.categoryId)
                put("product_category_name", event.product?.categoryName)
            },
        )
    }

    override fun mapMyProductViewed(event: ProductEvent.ProductViewed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "MyProduct Viewed",
            params = buildMap {
                // Viewed, visited and deleted all emit the same three keys, while the saved
                // mapping adds is_new to them.
                put("name", event.product?.productName)
                put("product_category_id", event.product?.categoryId)
                put("product_category_name", event.product?.categoryName)
            },
        )
    }

    override fun mapMyProductVisited(event: ProductEvent.ProductEdited): AnalyticsEvent {
        return AnalyticsEvent(
            event = "MyProduct Visited",
            params = buildMap {
                put("name", event.product?.productName)
                put("product_category_id", event.product?.categoryId)
                put("product_category_name", event.product?.categoryName)
            },
        )
    }

    override fun mapMyProductDeleted(event: ProductEvent.ProductShared): AnalyticsEvent {
        return AnalyticsEvent(
            event = "MyProduct Deleted",
            params = buildMap {
                put("name", event.product?.productName)
                put("product_category_id", event.product?.categoryId)
                put("product_category_name", event.product?.categoryName)
            },
        )
    }

    //endregion

    //region NewsletterAnalytics

    override fun mapNewsletterSubscribed(event: OnboardingEvent.TutorialStarted): AnalyticsEvent {
        // The newsletter mappings emit fixed names only, with no params.
        return AnalyticsEvent(
            event = "Newsletter Subscribed",
        )
    }

    override fun mapNewsletterUnsubscribed(event: OnboardingEvent.TutorialSkipped): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Newsletter Unsubscribed",
        )
    }

    //endregion

    //region SubscriptionAnalytics

    override fun mapSubscriptionEvent(event: SubscriptionEvent.ErrorEvent.Rejected): AnalyticsEvent {
        // Writes shared state on the subscription purchase mapper before it is used below. The
        // text after the last colon of productId is parsed, so "pro:monthly" gives "monthly", and
        // an id with no colon is parsed whole. A missing project or id is parsed as an empty
        // string.
        BaseAnalyticsMapper.PurchaseAnalyticsMapper.SubscriptionPurchase.currentPeriod = (event.project?.productId?.substringAfterLast(':') ?: "").parsePeriod()

        // Unlike the other mappings, the event name here is the purchase mapper's logTag. The
        // params come from the same mapper's toMap, which is called only after currentPeriod has
        // been set above.
        return AnalyticsEvent(
            event = BaseAnalyticsMapper.PurchaseAnalyticsMapper.SubscriptionPurchase.logTag,
            params = BaseAnalyticsMapper.PurchaseAnalyticsMapper.SubscriptionPurchase.toMap(event.project),
        )
    }

    override fun mapSubscriptionPurchaseCanceled(event: SubscriptionEvent.ErrorEvent.Unavailable): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Subscription Purchase Canceled",
            params = buildMap {
                // Canceled, started and succeeded each write only the product entries. The failed
                // mapping adds an error key on top of them.
                putProductAnalytics(event.project)
            },
        )
    }

    override fun mapSubscriptionPurchaseFailed(event: SubscriptionEvent.ErrorEvent.Crashed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Subscription Purchase Failed",
            params = buildMap {
                putProductAnalytics(event.project)
                // error holds the text form of cause as returned by its toString.
                put("error", event.cause.toString())
            },
        )
    }

    override fun mapSubscriptionPurchaseStarted(event: SubscriptionEvent.ErrorEvent.Expired): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Subscription Purchase Started",
            params = buildMap {
                putProductAnalytics(event.project)
            },
        )
    }

    override fun mapSubscriptionPurchaseSucceeded(event: SubscriptionEvent.ErrorEvent.Refreshed): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Subscription Purchase Succeeded",
            params = buildMap {
                putProductAnalytics(event.project)
            },
        )
    }

    override fun mapSubscriptionRestored(event: SubscriptionEvent.StatusChanged): AnalyticsEvent {
        return AnalyticsEvent(
            event = "Subscription Restored",
            params = buildMap {
                // Every restore state records its name as result. Restored adds product_id from
                // its state field, RestoreError adds the error's text, NotSubscribed adds nothing
                // more, and a null state leaves the parameter map empty.
                when (event.state) {
                    is SubscriptionEvent.RestoreState.Restored -> {
                        put("result", event.state.name)
                        put("product_id", event.state.state)
                    }
                    is SubscriptionEvent.RestoreState.RestoreError -> {
                        put("result", event.state.name)
                        put("error", event.state.error.toString())
                    }
                    is SubscriptionEvent.RestoreState.NotSubscribed -> {
                        put("result", event.state.name)
                    }
                    null -> Unit
                }
            },
        )
    }

    //endregion
}
