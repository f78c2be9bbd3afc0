package app.support

import android.database.Cursor
import app.config2.ConfigValues
import app.init.User
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.EditorObject

// Call forms AppUtil uses for the z and topZ extension properties (same values).
fun getZ2(editorObject: EditorObject): Float = editorObject.transformation.translation.z

fun getTopZ(editorObject: EditorObject): Float = getZ2(editorObject) + 1f

/** AppUtil's depth helper: the transformation moved to depth z. */
object ZOrder {
    fun withZ(transformation: Transformation, z: Float): Transformation =
        transformation.copy(translation = Float3(transformation.translation.x, transformation.translation.y, z))
}

/** A support user carries an identifier or an email (the builder drops both when either is invalid). */
fun isValidSupportUser(user: User?): Boolean = user != null && !(user.identifier.isNullOrEmpty() && user.email.isNullOrEmpty())

/** One ConfigValues per LOG_MESSAGES row: level, time, message, stack trace, extras, device id. */
fun readLogMessages(cursor: Cursor): List<ConfigValues> {
    val rows = ArrayList<ConfigValues>()
    fun text(column: String) = cursor.getColumnIndex(column).let { if (it < 0) null else cursor.getString(it) }
    while (cursor.moveToNext()) {
        rows.add(ConfigValues(text("LEVEL"), text("TIMESTAMP"), text("MESSAGE"), text("STACKTRACE"), text("EXTRAS"), text("DEVICE_ID")))
    }
    return rows
}
