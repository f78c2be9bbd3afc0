/*
 * Prepares an empty share location as a suspend block: it empties dir's direct children, or
 * creates dir if it is absent, then creates file. invoke builds a fresh copy through create and
 * runs it at once, returning createNewFile's Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor.ui

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.talreza.android.editor.impl.ui.twod.Editor2DFragment\$createShareFile\$2", f = "Editor2DFragment.kt", l = [], m = "invokeSuspend")
internal class CreateShareFileBlock(
    private val dir: File,
    private val fragment: Editor2DFragment,
    private val file: File,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation as Continuation<Any?>) as CreateShareFileBlock).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (dir.exists()) {
            // If dir exists but is a regular file, nothing is deleted or created here.
            if (dir.isDirectory) {
                val files = dir.listFiles()
                if (files != null) {
                    // This loop's file is each child and shadows the field; delete's Boolean is
                    // ignored, so a non-empty subdirectory stays without any error.
                    for (file in files) {
                        file.delete()
                    }
                }
            }
        } else {
            dir.mkdirs()
        }
        // This is the field file again; createNewFile returns false rather than throwing when the
        // file already exists.
        return file.createNewFile()
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CreateShareFileBlock(dir, fragment, file, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
