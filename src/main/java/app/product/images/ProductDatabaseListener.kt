package app.product.images

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.launchCamera
import app.extensions.saveImageToGallery
import com.talreza.android.product.ui.database.ProductDatabaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Activity result and swipe refresh callbacks of the [ProductDatabaseFragment]; [events] selects
 * which result is handled. */

class ProductDatabaseListener(
    private val fragment: ProductDatabaseFragment,
    private val events: Int
) : ActivityResultCallback<Any>, SwipeRefreshLayout.OnRefreshListener {

    /** Result callback for the launchers of the [ProductDatabaseFragment] class. */

    override fun onActivityResult(uriResult: Any?) {
        // Code 0 handles a picked-image result. Any other code ignores the result and launches the
        // camera instead.
        when (events) {
            0 -> {
                val activityResult = uriResult as ActivityResult
                val path = activityResult.data?.data

                // A result without a data Uri does nothing.
                path?.let {
                    // Saving runs on Dispatchers.IO alongside the coroutine launched below. The
                    // two are not ordered, so the launch must not depend on the save finishing.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.saveImageToGallery(fragment.metric, path)
                    }

                    fragment.lifecycleScope.launch {
                        fragment.importImageUri(it)
                    }
                }
            }

            else -> {
                fragment.launchCamera(fragment.intentLauncher)
            }
        }
    }

    /** Executed on every swipe refresh of the [ProductDatabaseFragment]. */

    override fun onRefresh() {
        // This is the same refresh as observer code 12, run in viewModelScope so it follows the
        // view model's lifetime.
        fragment.productDatabaseViewModel.refreshDatabaseCoroutine()
    }
}
