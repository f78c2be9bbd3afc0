package app.news

import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.binding.ClickListener
import app.extensions.launchCamera
import app.extensions.openUrl
import com.talreza.android.news.ui.NewsFragment
import kotlinx.coroutines.launch

/**
 * Kind 0 takes the picked image to the editor, kind 1 opens the camera once the storage
 * permission was asked, kind 2 handles taps on feed items.
 */
class NewsFragmentCallback(
    private val fragment: NewsFragment,
    private val kind: Int,
) : ClickListener<NewsListItem> {

    fun onActivityResult(result: Any?) {
        if (kind == 0) {
            // A result without a data URI (cancelled) does nothing.
            val uri = (result as ActivityResult).data?.data ?: return
            fragment.lifecycleScope.launch { LoadImageAndNavigate(fragment, uri)() }
        } else {
            fragment.launchCamera(fragment.intentLauncher)
        }
    }

    override fun onClick(item: NewsListItem) {
        when (item) {
            is NewsListItem.Placeholder -> fragment.viewModel.showImageOptions()
            is NewsListItem.BannerItem -> fragment.openUrl(item.blogUrl)
        }
    }
}
