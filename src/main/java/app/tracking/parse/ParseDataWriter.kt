/*
 * Writes a coarse location, postal address parts and an Airship channel, all of them passed as
 * nullable values.
 */
package app.tracking.parse

import com.talreza.android.base.support.model.CoarseLocation

interface ParseDataWriter {
    fun setLocation(location: CoarseLocation?)
    fun setPostalAddress(
        zipCode: String?,
        locality: String?,
        state: String?,
        country: String?
    )

    fun setAirshipChannel(channel: String?)
}
