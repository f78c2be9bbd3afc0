/*
 * Decodes the corner and edge sizing-handle drawables once, at construction, without density
 * scaling, and exposes them through HandleBitmaps.
 */
package editor.draw

import android.content.Context
import android.graphics.Bitmap
import com.talreza.android.R

class DefaultHandleBitmaps(context: Context) : HandleBitmaps {

    override val cornerBitmap: Bitmap
    override val edgeBitmap: Bitmap

    init {
        cornerBitmap = decodeBitmapUnscaled(context, R.drawable.ic_sizing_handle_corner)
        edgeBitmap = decodeBitmapUnscaled(context, R.drawable.ic_sizing_handle_edge)
    }
}
