/*
 * Declares a one-shot review alert stream and its trigger handler.
 */
package app.review

import androidx.lifecycle.LiveData

interface ReviewAlertManager {

    val alertState: LiveData<Unit>

    fun onTrigger(trigger: ReviewTrigger)

}
