package app.identity

import android.content.Context
import g5.j_2

class DeviceIdProvider(private val context: Context) : IdProvider {
    override suspend fun fetchId(): String? {
        // Passes the result through unchanged, null included.
        return j_2.a(context)
    }
}
