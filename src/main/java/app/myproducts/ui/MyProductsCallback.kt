package app.myproducts.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.launchCamera
import app.extensions.saveImageToGallery
import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import myproducts.list.MyProductListEvent

/**
 * Serves one fragment as an activity result callback and as a pull-to-refresh listener. kind picks
 * how a result is handled: 0 expects a camera ActivityResult, and any other value expects a
 * Boolean. A refresh reloads the screen through ScreenLoaded.
 */
class MyProductsCallback(
  private val fragment: MyProductsListFragment,
  private val kind: Int
) : ActivityResultCallback<Any>, SwipeRefreshLayout.OnRefreshListener {
  override fun onActivityResult(output: Any) {
    when(kind) {
      0 -> {
        val result = output as ActivityResult
        // With no result data or no URI, nothing happens.
        result.data?.data?.let { cameraUri ->
          fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.saveImageToGallery(fragment.metric, cameraUri)
          }
          fragment.lifecycleScope.launch {
            // The create screen opens only if the copy returns a file.
            fragment.fileUtils.copyImage(cameraUri)?.absolutePath?.let {
              fragment.viewModel.handleEvent(MyProductListEvent.GoToCreateProductScreen(it))
            }
          }
        }
      }
      else -> {
        // The cast only checks the type. The camera launches whatever the Boolean's value is, and
        // a non-Boolean output throws ClassCastException.
        output as Boolean
        fragment.launchCamera(fragment.intentLauncher)
      }
    }
  }

  override fun onRefresh() {
    fragment.viewModel.handleEvent(MyProductListEvent.ScreenLoaded)
  }
}
