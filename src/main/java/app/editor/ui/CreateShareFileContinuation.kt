/*
 * Holds the suspended state of createShareFile. On resume it saves the outcome in result and calls
 * createShareFile again, passing itself back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor.ui

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.talreza.android.editor.impl.ui.twod.Editor2DFragment", f = "Editor2DFragment.kt", l = [364], m = "createShareFile")
class CreateShareFileContinuation(
    private val fragment: Editor2DFragment,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    private var label: Int = 0
    private var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps label's lower bits and sets the sign bit, so 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return Editor2DFragment.createShareFile(fragment, this)
    }
}
