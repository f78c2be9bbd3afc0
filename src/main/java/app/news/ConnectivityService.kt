package app.news

import com.talreza.android.news.ui.Availability
import kotlinx.coroutines.flow.Flow

/**
 * Network status for the feed: the current state first, then each change.
 */
interface ConnectivityService {
    fun networkStatus(): Flow<Availability>
}
