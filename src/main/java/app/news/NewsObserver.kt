package app.news

import androidx.lifecycle.Observer
import com.talreza.android.news.ui.Availability
import com.talreza.android.news.ui.NewsViewModel

/**
 * Kind 0 asks for the review prompt; kind 1 reloads the feed whenever the network is back.
 */
class NewsObserver<T>(
    private val viewModel: NewsViewModel,
    private val kind: Int,
) : Observer<T> {

    override fun onChanged(value: T) {
        if (kind == 0) {
            viewModel.showReviewPrompt()
        } else if (value == Availability.AVAILABLE) {
            RenewBlogsItems(viewModel).run()
        }
    }
}
