package app.design

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import com.talreza.android.design.ui.DesignFragment

/**
 * Copies the image to a local file and navigates on with it in a coroutine.
 *
 * @param imageUri The URI of the image to be submitted.
 */
suspend fun DesignFragment.imageSubmitCoroutine(
  imageUri: Uri,
) {
  // A failed copy yields null, and nothing navigates.
  val image = fileUtils.copyImage(imageUri)?.toUri() ?: return
  // Counts design items only, excluding the banner, and uses 0 before items are loaded.
  val action = ActionDesignToImage(
    image,
    viewModel.items.value?.filterIsInstance<DesignListItem.DesignItem>()?.size?.toLong() ?: 0L,
  )

  navigation.navigate(
    findNavController(),
    action,
  )
}
