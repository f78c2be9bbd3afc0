/*
 * Starts the in-app review flow through the view model's review delegate, using the fragment's
 * host activity and review info obtained beforehand.
 */
package app.news

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.talreza.android.news.ui.NewsFragment
import com.talreza.android.news.ui.NewsViewModel

class LaunchReviewFlow(
    private val viewModel: NewsViewModel,
    private val fragment: NewsFragment,
    private val manager: ReviewManager,
    private val reviewInfo: ReviewInfo,
) {
    suspend operator fun invoke() {
        viewModel.reviewDelegate.launchReviewFlow2(
            activity = fragment.requireActivity(),
            reviewManager = manager,
            reviewInfo = reviewInfo,
        )
    }
}
