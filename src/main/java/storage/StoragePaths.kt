/*
 * Holds the gallery folder path, an ExampleApp folder under the DCIM directory name.
 */
package storage

import android.os.Environment

object StoragePaths {
    val galleryPath: String = Environment.DIRECTORY_DCIM + "/ExampleApp/"
}
