/*
 * Takes the outcome of loading one layer's bitmap and forwards it to Editor2DView, reporting
 * errors only while the background is not yet drawable.
 */
package app.editor.ui

import android.graphics.Bitmap
import android.net.Uri
import app.editor.util.logError
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.impl.ui.twod.Editor2DView
import editor.draw.EditorObjectView

class ImageLoadListener(
    private val view: Editor2DView,
    private val holder: EditorObjectView<out EditorObject>,
    private val uri: Uri
) : Editor2DView.BitmapCallback {

    override fun onError(throwable: Exception) {
        this.logError("Error on load image", throwable)
        val background = view.backgroundObject
        // Any layer's failure is reported in this state, but only a failure of the background
        // itself, checked by identity, triggers onLayerError.
        if (background != null && !background.isDrawable) {
            view.metric.reportError(throwable)
            if (holder === background) view.post { view.onLayerError() }
        }
    }

    override fun onLoaded(bitmap: Bitmap) {
        // Posted, so onLayerLoaded runs later through the view's queue and not on the loader's
        // thread.
        view.post { view.onLayerLoaded(holder, bitmap) }
    }
}
