/*
 * Wraps the platform's connectivity callbacks in a flow of Availability values. Collecting it
 * sends the current state, then listens for networks with internet capability. Cancelling the
 * collection unregisters the callback. Equal consecutive values are dropped, so collectors only
 * see changes.
 */
package app.news

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.talreza.android.news.ui.Availability
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reads the device's connectivity; the callback is registered while the flow is collected.
 */
class ConnectivityServiceImpl(private val context: Context) : ConnectivityService {

    /**
     * activeNetworkInfo is deprecated on newer API levels; the suppression covers its use in
     * current().
     */
    @Suppress("DEPRECATION")
    override fun networkStatus(): Flow<Availability> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reads the active network, not the network the callback names.
        fun current() =
            if (manager.activeNetworkInfo?.isConnected == true) Availability.AVAILABLE else Availability.UNAVAILABLE
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Every network that comes up sends AVAILABLE; distinctUntilChanged collapses the
                // repeats when a second network joins.
                trySend(Availability.AVAILABLE)
            }

            // Another network may still be up, so the state is read again.
            override fun onLost(network: Network) {
                trySend(current())
            }
        }
        // Sent before registering, so a collector gets a state even if no callback ever fires.
        trySend(current())
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
        // Suspends until collection is cancelled, so each registration is paired with exactly one
        // unregister.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
