/*
 * Starts a background Parse session restore as soon as the service is built. If credentials are
 * saved, it logs in with them; otherwise it retries creating an anonymous user. When that
 * succeeds, the saved credentials are cleared and the current Parse installation is linked to the
 * current user.
 */
package login.startup

import app.extensions.retryingWhile
import app.prefs.SessionPrefs
import app.user.UserRepository
import com.parse.ParseInstallation
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ParseUserServiceImpl(
    private val userRepository: UserRepository,
    private val credentialsStore: SessionPrefs,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ParseUserService {

    init {
        // Runs in GlobalScope on the given dispatcher, so it is tied to no lifecycle and nothing
        // here cancels it.
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(dispatcher) {
            if (credentialsStore.hasSavedCredentials()) {
                val username = credentialsStore.getSavedUsername()
                val pass = credentialsStore.getSavedPassword()
                // If either value is missing, neither the login nor the anonymous fallback
                // happens.
                if (username != null && pass != null) {
                    userRepository.login(username, pass)
                }
            } else {
                anonymousUserAndClearCredentials()
            }
        }
    }

    private suspend fun anonymousUserAndClearCredentials() {
        // Keeps creating an anonymous user while no credentials are saved
        val result = retryingWhile(
            preAction = { !credentialsStore.hasSavedCredentials() },
            delayMillis = 1000,
            condition = { userRepository.createAnonymousUser() }
        )
        // Credentials are cleared and the installation linked only when the result is true;
        // saveEventually queues the installation save instead of waiting for it.
        if (result) {
            credentialsStore.clearCredentials()
            val installation: ParseInstallation = ParseInstallation.getCurrentInstallation()
            val user: ParseUser = ParseUser.getCurrentUser()
            installation.put("user", user)
            installation.saveEventually()
        }
    }
}
