/*
 * Given a review manager and review info, it launches the review delegate's flow inside the
 * fragment's lifecycle scope, so the coroutine is cancelled when that lifecycle is destroyed.
 */
package app.editor.ui

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import kotlinx.coroutines.launch

class ReviewFlowLauncher(private val fragment: Editor2DFragment): (ReviewManager, ReviewInfo) -> Unit {

    override fun invoke(manager: ReviewManager, info: ReviewInfo) {
        fragment.lifecycleScope.launch {
            fragment.editorViewModel.reviewDelegate.launchReviewFlow2(
                fragment.requireActivity(), manager, info
            )
        }
    }
}
