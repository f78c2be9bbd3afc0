/*
 * Continuation cancellation callback that cancels the wrapped continuation whenever it is invoked,
 * whatever throwable or null it receives.
 */
package app.editor2

import kotlinx.coroutines.CancellableContinuation

internal class CancelResumeHandler(
    private val continuation: CancellableContinuation<String>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        continuation.cancel()
    }
}
