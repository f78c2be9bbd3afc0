/*
 * Holds the shared UI state of the product editor screens as LiveData: the processing flag,
 * orientation flags, computed panel sizes, the title and one-shot events. Many members are alias
 * getters or fields that return the same instance as another member, so a write to one is seen by
 * observers of all its aliases. Public members are typed read-only and are written only inside
 * this class through asMutableLiveData, by setters such as setProcessing, setPortraitMode,
 * updateLayout and setTitle. selectProduct publishes the chosen product and logs an analytics
 * event with the delegate's current location, and all other location handling is delegated to the
 * injected LocationViewModelDelegate.
 */
package com.talreza.android.product.ui

import android.content.res.Resources
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics2.AnalyticsHandler
import app.analytics.event.ProductEvent2
import billing.ProductDraft
import livedata.asMutableLiveData
import app.editor.util.toProductLayerInfo
import app.livedata.setIfChanged
import app.livedata.SingleEventLiveData
import app.location.LocationViewModelDelegate
import ui.display.ScreenUtils
import com.talreza.android.base.model.ImageProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import favorite.model.ScreenSize
import javax.inject.Inject
import kotlin.math.roundToInt

@HiltViewModel
class ProductsEditorViewModel @Inject constructor(
    private val metric: AnalyticsHandler,
    private val locationDelegate: LocationViewModelDelegate,
) : ViewModel(), LocationViewModelDelegate by locationDelegate {

    val isLoadingLocation: LiveData<Boolean> = MutableLiveData<Boolean>()

    val selectedProduct: LiveData<ImageProduct> = SingleEventLiveData<ImageProduct>()

    val processing: LiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Falls back to false when the value is null.
     */
    fun isProcessing(): Boolean = processing.value ?: false

    /** The product screens show their split handle (panelContainer) while processing. */
    val isLoading: LiveData<Boolean> get() = processing
    /**
     * Both getters return the processing instance itself, so each setProcessing write reaches
     * observers of processing, isLoading and layoutChanges.
     */
    val layoutChanges: LiveData<Boolean> get() = processing

    val isPortrait: LiveData<Boolean> = MutableLiveData<Boolean>(true)

    val isLandscape: LiveData<Boolean> = MutableLiveData<Boolean>(false)

    /** Layout watchers skip size changes while this is true. */
    val portraitMode: LiveData<Boolean> get() = isPortrait
    /**
     * These return isPortrait itself, so they change whenever setPortraitMode does.
     */
    val loading: LiveData<Boolean> get() = isPortrait

    val refreshTrigger: LiveData<Unit> = SingleEventLiveData<Unit>()

    /** The product screens go back one step on this event. */
    val refreshSignal: LiveData<Unit> get() = refreshTrigger
    val refreshEvents: LiveData<Unit> get() = refreshTrigger

    /**
     * Only updateLayout writes this, and it stays PORTRAIT until the first call.
     */
    var orientation: Orientation = Orientation.PORTRAIT
        private set

    val editorState: Orientation get() = orientation

    val thumbnailSizes: LiveData<ScreenSize> = MutableLiveData<ScreenSize>()

    /** The product screens re-apply their split layout on each new size. */
    val screenSize: LiveData<ScreenSize> get() = thumbnailSizes
    /**
     * Every one of these returns thumbnailSizes itself, so each new size from updateLayout reaches
     * all of them.
     */
    val selectSignal: LiveData<ScreenSize> get() = thumbnailSizes
    val productChanges: LiveData<ScreenSize> get() = thumbnailSizes
    val errorEvents: LiveData<ScreenSize> get() = thumbnailSizes

    val title: LiveData<String> = MutableLiveData<String>()
    val primaryRatio: LiveData<Float> = SingleEventLiveData<Float>()
    val secondaryRatio: LiveData<Float> = SingleEventLiveData<Float>()
    val splitScrollX: LiveData<Float> get() = primaryRatio
    val splitScrollY: LiveData<Float> get() = secondaryRatio

    /** Search bar of the product screens: title, back arrow, search icon. */
    @JvmField val searchHint: LiveData<String> = title
    /**
     * Same object as isLandscape, so the back arrow's visibility follows setPortraitMode.
     */
    @JvmField val isBackVisible: LiveData<Boolean> = isLandscape
    @JvmField val progressVisible: LiveData<Boolean> = MutableLiveData(true)
    @JvmField val searchClickEvent: LiveData<Unit> = SingleEventLiveData<Unit>()

    fun selectProduct(imageProduct: ImageProduct, layerName: String?) {
        // The product is published before the analytics event is built.
        selectedProduct.asMutableLiveData().value = imageProduct
        // If the delegate has no location yet, latitude and longitude are sent as null.
        val location = locationDelegate.getLocation().value
        metric.trackEvent(
            ProductEvent2.ProductResized(
                imageProduct.toProductLayerInfo(layerName),
                imageProduct.isFavorite,
                location?.latitude,
                location?.longitude
            )
        )
    }

    /** Hands a picked catalogue product to the editor (selectedProduct). */
    fun addProduct(product: ImageProduct, categoryName: String?) = selectProduct(product, categoryName)

    /** Hands one of the user's own products to the editor. */
    fun updateProduct(product: ImageProduct, draft: ProductDraft) = selectProduct(product, draft.categoryName)

    fun setProcessing(cancel: Boolean) {
        // The argument is stored as it is, so passing true marks the editor as processing.
        processing.asMutableLiveData().value = cancel
    }

    /** Collapsing the search bar (its back arrow) goes back one product screen. */
    fun setSearchExpanded(expanded: Boolean) {
        // Only collapsing fires the event, and expanding changes nothing.
        if (!expanded) refreshTrigger.asMutableLiveData().value = Unit
    }

    fun setPortraitMode(isPortrait: Boolean) {
        // The two flags are always given opposite values.
        this.isPortrait.asMutableLiveData().setIfChanged(isPortrait)
        isLandscape.asMutableLiveData().setIfChanged(!isPortrait)
    }

    fun updateLayout(resources: Resources, size: Size) {
        // Orientation comes from the resources, not from the aspect of the given size.
        orientation = when (ScreenUtils.isLandscape(resources)) {
            true -> Orientation.LANDSCAPE
            else -> Orientation.PORTRAIT
        }
        // In portrait the height is split, in landscape the width. Example: a height of 2000 gives
        // ScreenSize(2000, 1340, 1000), and a width of 1000 gives ScreenSize(1000, 560, 450).
        val screenSize = when (orientation) {
            Orientation.PORTRAIT -> ScreenSize(
                size.height,
                size.height.subtractScaled(0.33f),
                size.height.subtractScaled(0.50f),
            )
            Orientation.LANDSCAPE -> ScreenSize(
                size.width,
                size.width.subtractScaled(0.44f),
                size.width.subtractScaled(0.55f),
            )
        }
        // The orientation field is updated even when the size is not.
        thumbnailSizes.asMutableLiveData().setIfChanged(screenSize)
    }

    /**
     * Returns this minus this times scale, rounded to the nearest Int. For example, 1001 with 0.33
     * gives 330.33, which rounds to 330, so the result is 671.
     */
    fun Int.subtractScaled(scale: Float) = minus(this.times(scale).roundToInt())

    fun setTitle(title: String) {
        // searchHint is this same instance, so the search bar hint changes with the title.
        this.title.asMutableLiveData().value = title
    }
}
