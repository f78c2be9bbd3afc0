// Stand-in for room-ktx's CoroutinesRoom (room-ktx is not served here): the members the app's
// hand-written DAOs call. Suspending DAO work runs on the IO dispatcher; observed queries re-run
// each time Room's invalidation tracker reports a change in one of their tables.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            withContext(Dispatchers.IO) { callable.call() }

        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>
        ): R = try {
            execute(db, inTransaction, callable)
        } catch (e: CancellationException) {
            cancellationSignal?.cancel()
            throw e
        }

        @JvmStatic
        fun <R> createFlow(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>
        ): Flow<R> = channelFlow {
            val changes = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    changes.trySend(Unit)
                }
            }
            changes.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (change in changes) send(callable.call())
            } finally {
                db.invalidationTracker.removeObserver(observer)
            }
        }.flowOn(Dispatchers.IO)
    }
}
