/*
 * Turns a Glide load into a one-shot coroutine result. A ready BitmapSize resumes the suspended
 * caller with its width and height as a Size. A failed load resumes it with an exception that
 * names the uri.
 */
package app.editor.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talreza.android.base.glide.BitmapSize
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Int.MIN_VALUE for both dimensions is Glide's SIZE_ORIGINAL, so no resize is requested.
 */
class BitmapSizeTarget(
    private val continuation: CancellableContinuation<Size>,
    private val uri: Uri
) : CustomTarget<BitmapSize>(Int.MIN_VALUE, Int.MIN_VALUE) {

    override fun onResourceReady(resource: BitmapSize, transition: Transition<in BitmapSize>?) {
        // No cancellation handler is passed, so nothing extra runs if the coroutine was already
        // cancelled.
        continuation.resume(Size(resource.width, resource.height), null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resumeWithException(Exception("unable to load bitmap $uri"))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
