package app.postaction

import androidx.lifecycle.LiveData

/**
 * Interface representing the loading state.
 * Implement this interface to manage loading state.
 */
interface LoadingState {
  /**
   * Read-only view of the state; changes go through setLoading.
   */
  val loading: LiveData<Boolean>
  fun setLoading(loading: Boolean)
}
