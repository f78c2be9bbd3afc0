package app.identity

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseIdProvider(private val context: Context) : IdProvider {
    override suspend fun fetchId(): String? {
        // Suspends until the app instance id lookup completes; a failed lookup gives null.
        return suspendCancellableCoroutine { cont ->
            FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener { task ->
                cont.resume(if (task.isSuccessful) task.result else null)
            }
        }
    }
}
