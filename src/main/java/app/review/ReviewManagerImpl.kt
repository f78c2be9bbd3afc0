/*
 * Runs the review flow in two parts. A two-step dialog asks whether the user enjoys the app and
 * routes each answer to events and analytics. Two Play Core calls first fetch review info and then
 * launch the review flow as a suspending call. Dialog display comes from the delegated
 * DialogStore, and onTrigger is forwarded to the wrapped ReviewAlertManager, whose alert stream is
 * exposed as is. Callers request review info first, then pass the Play manager and the info it
 * yields, with an Activity, into launchReviewFlow2.
 */
package app.review

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager as PlayReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.talreza.android.R

class ReviewManagerImpl(
    private val alertManager: ReviewAlertManager,
    private val reviewer: AnalyticsHandler,
    dialogDelegate: DialogStore
) : ReviewManager, DialogStore by dialogDelegate, ReviewAlertManager by alertManager {

    /**
     * Read once at construction, so this holds whatever LiveData object the wrapped alert manager
     * returned at that moment.
     */
    override val alertState = alertManager.alertState
    /**
     * Fired from the first dialog's positive button; contactUsEvent is fired only from the help
     * dialog's positive button.
     */
    override val positiveEvent = SingleEventLiveData<Unit>()
    override val contactUsEvent = SingleEventLiveData<Unit>()

    /**
     * Show a dialog prompting the user to rate the app.
     *
     * The user is first asked if they are enjoying using the app.
     */
    override fun showReviewPrompt() {
        // Answering no opens a second help dialog whose positive button fires contactUsEvent and
        // whose negative button only logs the choice. The NO branch then logs its own NotEnjoying
        // selection and the NO answer, in that order.
        showDialog(
            DialogConfig.AlertConfig(
                titleStringRes = R.string.review_are_you_enjoying_title,
                positiveStringRes = R.string.review_are_you_enjoying_positive,
                positiveCallback = {
                    positiveEvent.asMutableLiveData.value = Unit
                    reviewer.trackEvent(
                        NavigationEvent.NavigationOpened(
                            NavigationEvent.Destination.AreYouEnjoyingDestination(
                                NavigationEvent.Destination.Answer.YES
                            )
                        )
                    )
                },
                negativeStringRes = R.string.review_are_you_enjoying_negative,
                negativeCallback = {
                    showDialog(
                        DialogConfig.AlertConfig(
                            titleStringRes = R.string.review_help_alert_title,
                            positiveStringRes = R.string.review_help_alert_positive,
                            positiveCallback = {
                                contactUsEvent.asMutableLiveData.value = Unit
                                reviewer.trackEvent(
                                    NavigationEvent.NavigationOpened(
                                        NavigationEvent.Destination.NotEnjoyingDestination(
                                            NavigationEvent.Destination.NotEnjoyingAction.CONTACT_US
                                        )
                                    )
                                )
                            },
                            negativeStringRes = R.string.review_help_alert_negative,
                            negativeCallback = {
                                reviewer.trackEvent(
                                    NavigationEvent.NavigationOpened(
                                        NavigationEvent.Destination.NotEnjoyingDestination(
                                            NavigationEvent.Destination.NotEnjoyingAction.NO_THANKS
                                        )
                                    )
                                )
                            },
                        )
                    )
                    reviewer.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.NotEnjoyingDestination(null)))
                    reviewer.trackEvent(
                        NavigationEvent.NavigationOpened(
                            NavigationEvent.Destination.AreYouEnjoyingDestination(
                                NavigationEvent.Destination.Answer.NO
                            )
                        )
                    )
                },
            )
        )
        // Logged right after the dialog is shown and before any answer, so it is recorded on every
        // call whatever the user picks.
        reviewer.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.AreYouEnjoyingDestination(null)))
    }

    override fun requestInAppReview(
        context: Context,
        completion: (PlayReviewManager, ReviewInfo) -> Unit
    ) {
        // Falls back to the given context only when applicationContext is null.
        val applicationContext = context.applicationContext ?: context
        val reviewManager = ReviewManagerFactory.create(applicationContext)
        val task = reviewManager.requestReviewFlow()
        // Only a success listener is attached, built from completion and this Play manager; a
        // failed request gets no handler here, so the caller receives no failure signal from this
        // method.
        task.addOnSuccessListener(ReviewFlowAction(completion, reviewManager))
    }

    /**
     * Suspends until the Play review flow task ends, and rethrows the task's exception to the
     * caller on failure.
     */
    override suspend fun launchReviewFlow2(
        activity: Activity,
        reviewManager: PlayReviewManager,
        reviewInfo: ReviewInfo
    ) = suspendCancellableCoroutine<Unit> {
        // A task that has already finished resumes the coroutine at once, with Unit on success or
        // with its exception otherwise; a pending task resumes it from its success or failure
        // listener.
        val item = reviewManager.launchReviewFlow(activity, reviewInfo)
        if (item.isComplete) {
            if (item.isSuccessful) {
                it.resume(Unit)
            } else
                it.resumeWithException(item.exception!!)
        } else {
            item.addOnSuccessListener { _ ->
                it.resume(Unit)
            }
            item.addOnFailureListener { exception ->
                it.resumeWithException(exception)
            }
        }
    }
}
