/*
 * At construction, launches a GlobalScope coroutine on the given dispatcher (IO by default) that
 * follows the repository's current user. Each non-null user is registered with the notifier by
 * identifier and email. Each null value calls start instead.
 */
package app.support.startup

import app.push.SupportBridge
import app.user.UserRepository
import support.HelpshiftService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HelpshiftServiceImpl(
    val repository: UserRepository,
    val notifier: SupportBridge,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HelpshiftService {

    init {
        GlobalScope.launch(dispatcher) {
            repository.currentUser().collect { usr ->
                if (usr != null)
                    notifier.registerListener(app.init.User.UserBuilder(usr.identifier,
                        usr.email).build())
                else
                    notifier.start()
            }
        }
    }
}
