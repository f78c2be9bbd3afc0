package app.editor2

import app.features.Destination
import app.features.Feature
import app.postaction.ActionCallback
import app.support.AppUtils
import catalog.TextResolver
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.impl.ui.PostActionProvider

/** Kotlin call forms of the AppUtils statics the editor delegates use. */
fun TextResolver.getCategoryName(editorObject: EditorObject): String? = AppUtils.getCategoryName(this, editorObject)

fun PostActionProvider.runIfFeatureAvailable(
    feature: Feature,
    count: Int = -1,
    source: Destination = EditorConstants.DEFAULT_MODE,
    callback: ActionCallback,
) = AppUtils.runIfFeatureAvailable(this, feature, count, source, callback)

/** Makes a `when` an expression, so the compiler checks that it covers every case. */
val <T> T.exhaust: T get() = this
