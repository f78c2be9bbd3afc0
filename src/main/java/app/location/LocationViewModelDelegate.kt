package app.location

import androidx.lifecycle.LiveData
import com.talreza.android.base.support.model.CoarseLocation

interface LocationViewModelDelegate {
    /**
     * Suspends while location updates are being collected and stored.
     */
    suspend fun saveLocationData()
    fun getLocation(): LiveData<CoarseLocation>
    fun stopLocationUpdates()
}
