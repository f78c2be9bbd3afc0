/*
 * Input-dialog callback that resumes the suspended name request, making the entered text the name
 * used for the save.
 */
package app.editor2

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeWithNameCallback(
    private val continuation: CancellableContinuation<String>,
) : (String) -> Unit {

    override fun invoke(name: String) {
        continuation.resume(name)
    }
}
