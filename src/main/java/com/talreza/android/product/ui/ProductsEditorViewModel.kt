package com.talreza.android.product.ui

import android.content.res.Resources
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Metric
import app.analytics.event.ProductEvent
import app.editor.util.asMutableLiveData
import app.editor.util.toProductLayerInfo
import app.lifecycle.setIfChanged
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
    private val metric: Metric,
    private val locationDelegate: LocationViewModelDelegate,
) : ViewModel(), LocationViewModelDelegate by locationDelegate {

    val isLoadingLocation: LiveData<Boolean> = MutableLiveData<Boolean>()

    val selectedProduct: LiveData<ImageProduct> = SingleEventLiveData<ImageProduct>()

    val processing: LiveData<Boolean> = MutableLiveData<Boolean>(false)
    val isProcessing: Boolean
        get() = processing.value ?: false

    val isPortrait: LiveData<Boolean> = MutableLiveData<Boolean>(true)

    val isLandscape: LiveData<Boolean> = MutableLiveData<Boolean>(false)

    val refreshTrigger: LiveData<Unit> = SingleEventLiveData<Unit>()

    var orientation: Orientation = Orientation.PORTRAIT
        private set

    val thumbnailSizes: LiveData<ScreenSize> = MutableLiveData<ScreenSize>()

    val title: LiveData<String> = MutableLiveData<String>()
    val primaryRatio: LiveData<Float> = SingleEventLiveData<Float>()
    val secondaryRatio: LiveData<Float> = SingleEventLiveData<Float>()

    /**
     * Emits the product, then logs a resize event; latitude and longitude are null when the
     * delegate has no location yet.
     */
    fun selectProduct(imageProduct: ImageProduct, layerName: String?) {
        selectedProduct.asMutableLiveData().value = imageProduct
        val location = locationDelegate.location.value
        metric.trackEvent(
            ProductEvent.ProductResized(
                imageProduct.toProductLayerInfo(layerName),
                imageProduct.isFavorite,
                location?.latitude,
                location?.longitude
            )
        )
    }

    fun setProcessing(isProcessing: Boolean) {
        processing.asMutableLiveData().value = isProcessing
    }

    /**
     * Keeps isPortrait and isLandscape opposite each other.
     */
    fun setPortraitMode(isPortrait: Boolean) {
        this.isPortrait.asMutableLiveData().setIfChanged(isPortrait)
        isLandscape.asMutableLiveData().setIfChanged(!isPortrait)
    }

    fun updateLayout(resources: Resources, size: Size) {
        // Orientation comes from resources, not from comparing the width and height of size.
        orientation = when (ScreenUtils.isLandscape(resources)) {
            true -> Orientation.LANDSCAPE
            else -> Orientation.PORTRAIT
        }
        // Uses the height in portrait and the width in landscape, plus two smaller sizes derived
        // from it. E.g. height 1000 gives 1000, 670 and 500; width 2000 gives 2000, 1120 and 900.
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
        thumbnailSizes.asMutableLiveData().setIfChanged(screenSize)
    }

    /**
     * Returns this minus this * scale rounded to the nearest Int, e.g. 1000.subtractScaled(0.33f)
     * = 1000 - 330 = 670.
     */
    fun Int.subtractScaled(scale: Float) = minus(this.times(scale).roundToInt())

    fun setTitle(title: String) {
        this.title.asMutableLiveData().value = title
    }
}
