/*
 * Supplies the Facebook SDK's anonymous app device GUID as the identifier for this context.
 */
package app.identity

import android.content.Context
import com.facebook.appevents.AppEventsLogger

class DeviceIdProvider(private val context: Context) : IdProvider {
    override suspend fun fetchId(): String? {
        return AppEventsLogger.getAnonymousAppDeviceGUID(context)
    }
}
