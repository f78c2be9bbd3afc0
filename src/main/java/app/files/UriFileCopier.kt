package app.files

import android.net.Uri
import java.io.File

interface UriFileCopier {
  /**
   * Copies an image from the given URI to the app's internal images directory.
   * Returns the copied File, or null if copying fails.
   */
  suspend fun copyImage(uri: Uri): File?
}
