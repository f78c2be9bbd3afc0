package subscription.viewmodel.jobs

import androidx.lifecycle.LiveData
import app.editor.util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.prefs.LaunchPrefs
import billing.subscription.SubscriptionGateway
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SubscriptionEventsImpl(
    private val authSession: LaunchPrefs,
    private val proStatus: SubscriptionGateway
) : SubscriptionEvents {

    override val navigationEvents: LiveData<Unit> = SingleEventLiveData()

    override fun onSubscriptionRequired(forced: Boolean) {
        // On first launch nothing is emitted, whatever `forced` is; later launches are no longer first.
        if (authSession.isFirstLaunch()) {
            authSession.clearFirstLaunch()
            return
        }

        // Only an unforced request from a user without a pro subscription emits a navigation event.
        if (!forced) MainScope().launch {
            if (!proStatus.subscriptionChanges().first().isPro) {
                navigationEvents.asMutableLiveData().value = Unit
            }
        }
    }
}
