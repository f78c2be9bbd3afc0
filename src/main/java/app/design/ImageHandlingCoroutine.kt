package app.design

import android.net.Uri
import app.extensions.saveImageToGallery
import com.talreza.android.design.ui.DesignFragment

/**
 * Handles saving the image to the gallery in a coroutine.
 *
 * @param imageUri The URI of the image to be saved.
 */
suspend fun DesignFragment.imageHandlingCoroutine(
  imageUri: Uri,
) {
  // Runs on the caller's dispatcher; the listener launches it on IO.
  saveImageToGallery(metric, imageUri)
}
