/*
 * Cancels the given continuation whenever invoked, ignoring which Throwable was passed in.
 */
package app.editor.ui

import android.util.Size
import kotlinx.coroutines.CancellableContinuation

class CancelOnFailure(private val continuation: CancellableContinuation<Size>) : (Throwable) -> kotlin.Unit {
    override fun invoke(throwable: Throwable) {
        continuation.cancel()
    }
}
