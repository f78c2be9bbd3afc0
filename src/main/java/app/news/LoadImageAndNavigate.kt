/*
 * Copies a picked image, then opens the editor with the copy's Uri and the view model's timestamp.
 */
package app.news

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import com.talreza.android.news.ui.NewsFragment

class LoadImageAndNavigate(
    private val fragment: NewsFragment,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        // When the copy yields null, the method returns without navigating.
        val file = fragment.fileUtils.copyImage(uri) ?: return

        // designsSize falls back to 0 while the timestamp holds no value.
        fragment.navigation.navigate(
            NavHostFragment.findNavController(
                fragment
            ),
            ActionHomeFragmentToEditorActivity(
                image = file.toUri(),
                designsSize = fragment.viewModel.timestamp.value ?: 0
            )
        )
    }
}
