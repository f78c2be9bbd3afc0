package app.design

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.launchCamera
import com.talreza.android.design.ui.DesignFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listener class for handling events from DesignFragment.
 *
 * With [mode] 0 the result is an [ActivityResult] carrying the picked image;
 * any other mode handles a boolean result by launching with the fragment's result launcher.
 */
class DesignFragmentListener(
  val fragment: DesignFragment,
  val mode: Int,
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any> {

  /**
   * Called when the user initiates a refresh gesture.
   */
  override fun onRefresh() {
    with(fragment.viewModel) {
      viewModelScope.launch { refresh() }
    }
  }

  /**
   * Called when an activity result is received.
   */
  override fun onActivityResult(result: Any) {
    when (mode) {
      0 -> {
        // Mode 0 casts to ActivityResult, which throws for other result types; a result with no
        // data URI returns quietly.
        val imageUri = (result as ActivityResult).data?.data ?: return

        with(fragment) {
          // Saving on IO and submitting run concurrently, so submission does not wait for the
          // gallery save.
          lifecycleScope.launch(Dispatchers.IO) {
            imageHandlingCoroutine(imageUri)
          }
          lifecycleScope.launch {
            imageSubmitCoroutine(imageUri)
          }
        }
      }
      else -> with(fragment) {
        // Other modes ignore the result's value and relaunch the camera.
        launchCamera(resultLauncher)
      }
    }
  }
}
