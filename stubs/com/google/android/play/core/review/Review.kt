// Stand-in for Play in-app review (com.google.android.play:review, Google Maven; needs the Play Store): the request
// gives a ReviewInfo and the launched flow completes at once without showing anything, as the real API may.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo internal constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> {
        launchedFlows++
        return Tasks.forResult(null)
    }

    companion object {
        /** The flows launched in this process, by any manager (each create() makes a new one). */
        @JvmStatic var launchedFlows = 0
            private set
    }
}

object ReviewManagerFactory {
    @JvmStatic fun create(context: Context): ReviewManager = ReviewManager()
}
