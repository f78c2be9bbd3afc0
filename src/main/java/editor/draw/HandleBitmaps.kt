/*
 * Supplies the two bitmaps drawn for corner and edge sizing handles.
 */
package editor.draw

import android.graphics.Bitmap

interface HandleBitmaps {

    val cornerBitmap: Bitmap
    val edgeBitmap: Bitmap
}
