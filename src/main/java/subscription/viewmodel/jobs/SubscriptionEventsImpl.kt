package subscription.viewmodel.jobs

import androidx.lifecycle.LiveData
import analytics2.AnalyticsTracker
import app.editor.util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.prefs.LaunchPrefs

class SubscriptionEventsImpl(
    private val authSession: LaunchPrefs,
    private val proStatus: AnalyticsTracker
) : SubscriptionEvents {

    override val navigationEvents: LiveData<Unit> = SingleEventLiveData()

    override fun onSubscriptionRequired(forced: Boolean) {
        // On first launch nothing is emitted, whatever `forced` is.
        if (authSession.isFirstLaunch()) return

        // Only an unforced request with an uninitialized `proStatus` emits a navigation event.
        if (!forced && !proStatus.isInitialized()) {
            navigationEvents.asMutableLiveData().value = Unit
        }
    }
}
