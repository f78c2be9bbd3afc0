package app.location

import androidx.lifecycle.LiveData
import app.push.PushLocationManager
import com.talreza.android.base.support.model.CoarseLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationViewModelDelegateImpl(
    val locationSource: PushLocationManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocationViewModelDelegate {

    /**
     * Suspends for as long as the location flow keeps emitting. Each location is stored and
     * reverse geocoded on the dispatcher, which is IO by default.
     */
    override suspend fun saveLocationData() = withContext(dispatcher) {
        locationSource.getLocationFlow().collect(LocationCollector(this@LocationViewModelDelegateImpl))
    }

    override fun getLocation(): LiveData<CoarseLocation> {
        return locationSource.getLocationLiveData()
    }

    override fun stopLocationUpdates() {
        locationSource.stopLocationUpdates()
    }
}
