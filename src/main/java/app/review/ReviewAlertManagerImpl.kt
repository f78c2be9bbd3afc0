/*
 * Decides per review trigger whether to fire a one-time alert event. It returns early on first
 * launches and once the stored review version is 90, which a fired alert then sets. Product
 * additions qualify on every fifth count, a launch after a purchase follows the last session's
 * purchase flag, and saving or sharing a design always qualifies.
 */
package app.review

import androidx.lifecycle.LiveData

import util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.prefs.LaunchPrefs
import app.prefs.SessionPrefs

class ReviewAlertManagerImpl(
    private val preferences: LaunchPrefs,
    private val reviewCounter: SessionPrefs
) : ReviewAlertManager {

    private val _alertState = SingleEventLiveData<Unit>()

    override val alertState: LiveData<Unit>
        get() = _alertState

    override fun onTrigger(trigger: ReviewTrigger) {
        if (preferences.isFirstLaunch()) return
        // The prompt is shown only once for review version 90
        if (preferences.getReviewVersion() == 90) return

        val canShow = when (trigger) {
            ReviewTrigger.PRODUCT_ADDED -> {
                // Counted only after both early returns, so additions made on a first launch are
                // not counted; e.g. the 5th counted addition fires, the 4th does not.
                reviewCounter.incrementInsertedProducts()
                reviewCounter.getInsertedProductCount() % 5 == 0
            }

            ReviewTrigger.LAUNCH_AFTER_SUBSCRIPTION_PURCHASED -> {
                reviewCounter.isLastSessionPurchased()
            }

            ReviewTrigger.DESIGN_SAVED,
            ReviewTrigger.DESIGN_SHARED -> {
                true
            }
        }

        if (canShow) {
            _alertState.asMutableLiveData.value = Unit
            preferences.setReviewVersion(90)
        }
    }

}
