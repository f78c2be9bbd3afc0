package app.identity

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import d8.s0_2
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import o8.f_2
import o8.k_2
import o8.l_2

class FirebaseIdProvider(private val context: Context) : IdProvider {
    override suspend fun fetchId(): String? {
        // Suspends until the lookup's listener delivers a result. A null result resumes the caller
        // with null.
        return suspendCancellableCoroutine { cont ->
            val analytics = FirebaseAnalytics.getInstance(context)

            // Looks up the app instance id on the analytics executor, creating the executor on first use
            val task = try {
                // Locks on the class so concurrent callers create the value at most once and all
                // read the same one.
                synchronized(FirebaseAnalytics::class.java) {
                    if (analytics.b == null) {
                        analytics.b = ia.a_2(
                            TimeUnit.SECONDS,
                            ArrayBlockingQueue(100)
                        )
                    }
                    analytics.b
                }.let { executor ->
                    l_2.c(executor, com.google.firebase.analytics.a_2(analytics))
                }
            } catch (e: RuntimeException) {
                // If scheduling throws, the error is posted on a separate executor and a task
                // holding the exception is built instead. Execution then reaches the listener
                // below either way.
                analytics.a.a.execute(s0_2(analytics.a, "Failed to schedule task for getAppInstanceId", null))
                l_2.d(e)
            }

            task.f(k_2.a, object: f_2 {
                override fun a(result: Any?) {
                    cont.resume(result as String?)
                }
            })
        }
    }
}
