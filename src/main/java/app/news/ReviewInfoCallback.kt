/*
 * Adapts a two-argument callback that receives a review manager and review info into a coroutine
 * that runs LaunchReviewFlow.
 */
package app.news

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.talreza.android.news.ui.NewsFragment
import com.talreza.android.news.ui.NewsViewModel
import kotlinx.coroutines.launch

class ReviewInfoCallback(
    private val fragment: NewsFragment,
    private val viewModel: NewsViewModel,
) : Function2<ReviewManager, ReviewInfo, Unit> {
    override fun invoke(manager: ReviewManager, reviewInfo: ReviewInfo) {
        // lifecycleScope ties the launched flow to the fragment, so it is cancelled once the
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            LaunchReviewFlow(
                viewModel = viewModel,
                fragment = fragment,
                manager = manager,
                reviewInfo = reviewInfo,
            )()
        }
    }
}
