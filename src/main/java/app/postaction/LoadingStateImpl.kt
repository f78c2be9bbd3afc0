package app.postaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.editor.util.asMutableLiveData

/**
 * Implementation of the [LoadingState] interface.
 */
class LoadingStateImpl : LoadingState {
  /**
   * LiveData representing the loading state.
   */
  override val loading: LiveData<Boolean> = MutableLiveData()

  /**
   * Sets the loading state.
   *
   * @param loading True if loading, false otherwise.
   */
  override fun setLoading(loading: Boolean) {
    // The value setter must run on the main thread. Until the first call, observers see null.
    this.loading.asMutableLiveData().value = loading
  }
}
