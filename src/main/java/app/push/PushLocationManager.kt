/*
 * Network-provider fixes land in a StateFlow that the flow and LiveData views expose once a first
 * fix exists. A caller hands a location to storeLocation or reverseGeocode, which write it through
 * ParseDataWriter. setTagValue writes an Airship channel attribute. Updates continue from
 * requestLocation until stopLocationUpdates is called, whatever the collectors do.
 */
package app.push

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.tracking.parse.ParseDataWriter
import com.talreza.android.base.support.model.CoarseLocation
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart

/**
 * The device's coarse location for push targeting: kept on the installation with its postal
 * address, plus push channel tags.
 */
interface PushLocationManager {
    fun getLocationFlow(): Flow<CoarseLocation>
    fun getLocationLiveData(): LiveData<CoarseLocation>
    fun requestLocation()
    fun stopLocationUpdates()
    fun storeLocation(location: CoarseLocation)
    /**
     * Blocks the calling thread while the geocoder looks up the address.
     */
    fun reverseGeocode(location: CoarseLocation)
    fun setTagValue(key: String, value: String)
}

class PushLocationManagerImpl(
    private val context: Context,
    private val dataWriter: ParseDataWriter,
) : PushLocationManager, LocationListener {

    /**
     * Holds only the latest fix; null until the first update, which the filterNotNull views hide.
     */
    private val locations = MutableStateFlow<CoarseLocation?>(null)
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Collecting starts the updates.
    override fun getLocationFlow(): Flow<CoarseLocation> = locations.filterNotNull().onStart { requestLocation() }

    /**
     * Unlike the flow, this does not start updates; it only shows fixes once requestLocation has
     * run.
     */
    override fun getLocationLiveData(): LiveData<CoarseLocation> = locations.filterNotNull().asLiveData()

    // Network-based updates, only when the coarse location permission is granted.
    override fun requestLocation() {
        // Without the permission, or with the network provider off, the call returns silently and
        // no value ever arrives.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return
        // Minimum 60 000 ms and 500 m between updates; callbacks arrive on the main thread.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60_000L, 500f, this, Looper.getMainLooper())
    }

    /**
     * Removes this listener from every provider it was registered with.
     */
    override fun stopLocationUpdates() = locationManager.removeUpdates(this)

    override fun onLocationChanged(location: Location) {
        // Doubles are narrowed to Float, which keeps about seven significant digits.
        locations.value = CoarseLocation(location.latitude.toFloat(), location.longitude.toFloat())
    }

    override fun storeLocation(location: CoarseLocation) = dataWriter.setLocation(location)

    // Blocking lookup; without a geocoder or an address nothing is written.
    @Suppress("DEPRECATION")
    override fun reverseGeocode(location: CoarseLocation) {
        // isPresent is false when the platform has no geocoding backend.
        if (!Geocoder.isPresent()) return
        // maxResults 1 asks for a single address; the call waits for the lookup to return.
        val address = Geocoder(context).getFromLocation(location.latitude.toDouble(), location.longitude.toDouble(), 1)
            ?.firstOrNull() ?: return
        // Any of these four Address fields may be null and is passed as is.
        dataWriter.setPostalAddress(address.postalCode, address.locality, address.adminArea, address.countryCode)
    }

    override fun setTagValue(key: String, value: String) {
        // Each call opens its own attribute editor and applies a single key.
        UAirship.shared().channel.editAttributes().setAttribute(key, value).apply()
    }
}
