/*
 * Combines the review alert stream with the events from the enjoying and help dialogs. It splits
 * the Play in-app review into fetching review info and a suspending launch of the review flow.
 */
package app.review

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager as PlayReviewManager

interface ReviewManager {

    val alertState: LiveData<Unit>
    val positiveEvent: LiveData<Unit>
    val contactUsEvent: LiveData<Unit>

    fun showReviewPrompt()
    fun onTrigger(trigger: ReviewTrigger)

    fun requestInAppReview(
        context: Context,
        completion: (PlayReviewManager, ReviewInfo) -> Unit
    )

    suspend fun launchReviewFlow2(
        activity: Activity,
        reviewManager: PlayReviewManager,
        reviewInfo: ReviewInfo
    )

}
