/*
 * From construction onward, passes every current-user value, null included, to the analytics
 * tracker's config.
 */
package app.user

import analytics2.AnalyticsTracker
import user.UserAnalyticsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserAnalyticsServiceImpl(
    private val repository: UserRepository,
    private val analytics: AnalyticsTracker,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserAnalyticsService {

    init {
        // GlobalScope ties this collection to no owner. A StateFlow never completes, so it runs
        // until it is cancelled.
        GlobalScope.launch(dispatcher) {
            // A StateFlow hands over its current value first, so the config is set right away.
            repository.currentUser().collect { user ->
                analytics.setConfig(user)
            }
        }
    }
}
