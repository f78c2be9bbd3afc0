/*
 * Copies an image behind a content URI into an "images_copy" folder under the app's files
 * directory, on the IO dispatcher. The copy gets an uppercase random UUID name plus the extension
 * of the source's display name, when the content resolver reports one. Failures are reported to
 * the analytics handler and return null, while cancellation is rethrown.
 */
package app.files

import analytics2.AnalyticsHandler
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUtilsImpl(
  private val context: Context,
  private val metric: AnalyticsHandler
) : UriFileCopier {
  private val imagesDir = File(context.filesDir, "images_copy")

  private fun getFileExtension(fileName: String): String {
    // "photo.jpg" gives ".jpg" and "a.tar.gz" gives ".gz"; a name without a dot gives "", so the
    // copy has no extension.
    val ext = fileName.substringAfterLast('.', "")
    return if (ext.isEmpty()) "" else ".$ext"
  }

  override suspend fun copyImage(uri: Uri): File? =
    withContext(Dispatchers.IO) {
      try {
        // A provider that returns no stream ends the copy with null and nothing is reported.
        val inputStream = context.contentResolver.openInputStream(uri) ?: return@withContext null
        var displayName: String? = null
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
          try {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // getColumnIndex returns -1 when the display-name column is absent, leaving the name
            // null and the copy without an extension.
            if (index >= 0) {
              displayName = cursor.getString(index)
            }
          } finally {
            cursor.close()
          }
        }
        val ext = if (!displayName.isNullOrBlank()) getFileExtension(displayName) else ""
        val fileName = UUID.randomUUID().toString().uppercase() + ext

        // mkdirs also creates missing parents; its result is not checked, so a failure shows up
        // when the output stream opens.
        if (!imagesDir.exists()) imagesDir.mkdirs()
        val outFile = File(imagesDir, fileName)
        inputStream.use {
          val outputStream = FileOutputStream(outFile)
          outputStream.use {
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream, so the loop copies up to 1024 bytes per pass until
            // then.
            while (inputStream.read(buffer).also { length = it } > 0) {
              outputStream.write(buffer, 0, length)
            }
          }
        }
        outFile
      } catch (ce: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a failure and
        // turned into null.
        throw ce
      } catch (ex: Exception) {
        metric.reportError(ex)
        null
      }
    }
}
