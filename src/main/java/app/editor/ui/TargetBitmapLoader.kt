/*
 * Fetches a bitmap from a Glide FutureTarget inside a suspend block and reports it through a
 * BitmapCallback. invoke builds a fresh copy via create and runs it straight away, returning Unit
 * once the callback has been called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor.ui

import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget
import com.talreza.android.editor.impl.ui.twod.Editor2DView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.talreza.android.editor.impl.ui.twod.Editor2DView\$targetBitmapGet\$2", f = "Editor2DView.kt", l = [], m = "invokeSuspend")
internal class TargetBitmapLoader(
    private val target: FutureTarget<Bitmap>,
    private val callback: Editor2DView.BitmapCallback,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation as Continuation<Any?>) as TargetBitmapLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the block was resumed with a failure, before any loading starts.
        result.getOrThrow()
        try {
            // FutureTarget.get blocks the current thread until the load completes or fails.
            val bitmap = target.get()
            callback.onLoaded(bitmap)
        } catch (e: Exception) {
            // Any Exception from get, or from onLoaded itself, goes to onError instead of
            // propagating to the caller.
            callback.onError(e)
        }
        return Unit
    }

    /**
     * Copies target and callback into a new instance bound to completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TargetBitmapLoader(target, callback, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
