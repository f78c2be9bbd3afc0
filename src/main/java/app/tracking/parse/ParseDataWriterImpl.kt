/*
 * Writes the location and the Airship channel to the current Parse installation and the postal
 * address fields to the current Parse user. Each change is queued with saveEventually, so callers
 * do not wait for the network.
 */
package app.tracking.parse

import com.talreza.android.base.support.model.CoarseLocation
import com.parse.ParseGeoPoint
import com.parse.ParseInstallation
import com.parse.ParseUser

class ParseDataWriterImpl : ParseDataWriter {
    override fun setLocation(location: CoarseLocation?) {
        val installation = ParseInstallation.getCurrentInstallation()

        // A null location leaves any stored location unchanged, but the save is still queued.
        if (location != null) {
            installation.put("location", ParseGeoPoint(location.latitude.toDouble(), location.longitude.toDouble()))
        }

        installation.saveEventually()
    }

    override fun setPostalAddress(
        zipCode: String?,
        locality: String?,
        state: String?,
        country: String?
    ) {
        val user = ParseUser.getCurrentUser()

        // Each address part is handled on its own: null removes that key, so passing all nulls
        // clears the whole stored address.
        if (zipCode == null) user.remove("zipCode") else user.put("zipCode", zipCode)
        if (locality == null) user.remove("locality") else user.put("locality", locality)
        if (state == null) user.remove("state") else user.put("state", state)
        if (country == null) user.remove("country") else user.put("country", country)

        user.saveEventually()
    }

    override fun setAirshipChannel(channel: String?) {
        val installation = ParseInstallation.getCurrentInstallation()
        installation.put("airshipChannel", channel)
        installation.saveEventually()
    }
}
