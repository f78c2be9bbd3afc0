/*
 * Glide decoder that reads an image file's dimensions into BitmapFactory.Options without decoding
 * pixels, swapping them when EXIF marks the image rotated.
 */
package app.glide

import android.graphics.BitmapFactory
import com.bumptech.glide.load.ResourceDecoder
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import java.io.File

class FileBitmapDecoder : ResourceDecoder<File, BitmapFactory.Options> {

    override fun handles(source: File, options: Options): Boolean {
        return true
    }

    override fun decode(source: File, width: Int, height: Int, options: Options): Resource<BitmapFactory.Options> {
        // Reads only the image bounds, not its pixels
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(source.absolutePath, options)

        // Without an Orientation tag the value defaults to 1, meaning no transformation.
        val orientation = ExifInterface(source).getAttribute("Orientation")?.toInt() ?: 1
        // Orientations 5, 6, 7 and 8 are rotated by 90 degrees, so width and height swap
        if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
            val temp = options.outWidth
            options.outWidth = options.outHeight
            options.outHeight = temp
        }

        // The requested width and height are ignored. For example, a 4000x3000 file with
        // orientation 6 yields outWidth 3000 and outHeight 4000.
        return SimpleResource(options)
    }
}
