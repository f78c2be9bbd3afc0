package app.viewmodel

import androidx.lifecycle.LiveData

/**
 * The results displayed
 */
interface ResultsSource {
    /**
     * Carries no payload; each emitted Unit only signals that results should be shown.
     */
    val results: LiveData<Unit>

    /**
     * Refresh the results
     */
    fun refresh()

    /**
     * Dismiss the displayed results from display
     */
    fun dismiss()
}
