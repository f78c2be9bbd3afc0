package app.location

import com.talreza.android.base.support.model.CoarseLocation
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val delegate: LocationViewModelDelegateImpl) :
    FlowCollector<CoarseLocation> {
    override suspend fun emit(location: CoarseLocation) {
        // Stored before reverse geocoding, so the location is kept even if geocoding throws.
        delegate.locationSource.storeLocation(location)
        delegate.locationSource.reverseGeocode(location)
    }
}
