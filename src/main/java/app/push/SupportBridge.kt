package app.push

import app.init.LoginTask
import app.init.LogoutTask
import app.init.User
import app.worker.WorkerProvider
import javax.inject.Inject

/**
 * Passes the app's user to the support SDK: a signed-in user logs in, no user logs out (to the
 * anonymous device user). Until Helpship has registered the SDK the latest call waits here, so a
 * login never runs before the SDK's delegate and core exist.
 */
class SupportBridge @Inject constructor() {

    fun registerListener(user: User) = post(LoginTask(user))

    fun start() = post(LogoutTask())

    companion object {
        private val lock = Any()
        private var ready = false
        private var pending: Runnable? = null

        private fun post(task: Runnable) = synchronized(lock) {
            if (ready) WorkerProvider.worker.enqueue(task) else pending = task
        }

        /** Called once the SDK's install is queued: the waiting call runs after it. */
        @JvmStatic
        fun ready() = synchronized(lock) {
            ready = true
            pending?.let { WorkerProvider.worker.enqueue(it) }
            pending = null
        }
    }
}
