@file:JvmName("EditorUtilsKt")
@file:JvmMultifileClass

package app.editor.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ProductEvent2
import app.editor2.DrawingStateSource
import asset.Asset
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.Product
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.PathCommand
import result.Result
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun average(first: Float, second: Float): Float {
    // The sum is formed before halving, so two values near Float.MAX_VALUE overflow to
    // infinity. Example: average(3f, 4f) is 3.5f.
    return (first + second) / 2
}

/**
 * Anything other than an http or https URL counts as local, including content:, file: and strings
 * with no scheme.
 */
fun Uri.isLocalUri(): Boolean = !URLUtil.isNetworkUrl(toString())

/**
 * Moves this file to [target]: regular files are copied and the source deleted, directories are
 * recreated at the target and the source deleted.
 */
@Throws(IOException::class)
fun File.moveTo(target: File) {
    if (!exists()) throw NoSuchFileException(this, null, "The source file doesn't exist.")
    // An existing target is removed first. If that delete fails, for example on a non-empty
    // directory, the method throws before copying and the source is left untouched.
    if (target.exists() && !target.delete()) {
        throw FileAlreadyExistsException(this, target, "Tried to overwrite the destination, but failed to delete it.")
    }
    if (!isDirectory) {
        copyFile(this, target)
        // The delete result is not checked, so a failed delete leaves the data in both places.
        delete()
        return
    }
    if (!target.mkdirs()) throw FileSystemException(this, target, "Failed to create target directory.")
    // File.delete removes a directory only when it is empty, and the result here is not checked.
    delete()
}

/** Copies [source] to [target], replacing it; missing parent folders are created. */
@Throws(IOException::class)
fun copyFile(source: File, target: File) {
    target.parentFile?.mkdirs()
    source.inputStream().use { input -> target.outputStream().use { input.copyTo(it, 8192) } }
}

/** Copies this file to [target]; the source stays. */
@JvmName("copyFileTo")
fun File.copyFile(target: File) = copyFile(this, target)

/** Clamps [value] into the range [-limit, limit]. */
fun clampSymmetric(value: Float, limit: Float): Float = value.coerceIn(-limit, limit)

fun Float.clampToSymmetricRange(limit: Float): Float = clampSymmetric(this, limit)

/** Appends this 4x5 colour matrix after the ones already in [colorMatrix]. */
fun FloatArray.concat(colorMatrix: ColorMatrix) = colorMatrix.postConcat(ColorMatrix(this))

fun selectInt(condition: Boolean, ifTrue: Int, ifFalse: Int): Int = if (condition) ifTrue else ifFalse

/** Draws [shadow] centred on each x,y pair of [coordinates], sized 2 * [buffer]. */
fun drawShadow(canvas: Canvas, shadow: Bitmap, coordinates: FloatArray, scale: Float, buffer: Float) {
    val rect = RectF()
    for (i in 0 until coordinates.size - 1 step 2) {
        rect.set(coordinates[i] - buffer, coordinates[i + 1] - buffer, coordinates[i] + buffer, coordinates[i + 1] + buffer)
        canvas.drawBitmap(shadow, null, rect, null)
    }
}

fun Any.logDebug(str: String) {
    Log.d(javaClass.simpleName, str)
}

fun Any.logError(str: String, throwable: Throwable?) {
    Log.e(javaClass.simpleName, str, throwable)
}

fun logInfo(str: String) {
    Log.i("AppTAG", str)
}

fun log(str: String) = logInfo(str)

fun logMessage(str: String) = logInfo(str)

fun logThrowable(throwable: Throwable) {
    Log.w("AppTAG", throwable.javaClass.name + ": " + Log.getStackTraceString(throwable))
}

@JvmName("logThrowableExt")
fun Throwable.logThrowable() = logThrowable(this)

/**
 * Runs the callback matching the current drawing state: camera movement beats path drawing, which
 * beats content transformation. A null callback for the matched state does nothing.
 */
fun dispatchEditorAction(
    drawingStateSource: DrawingStateSource,
    onMovingCamera: (() -> Unit)? = null,
    onDrawingPath: (() -> Unit)? = null,
    onTransformingContent: (() -> Unit)? = null,
    otherwise: (() -> Unit)? = null,
) {
    when {
        drawingStateSource.movingCamera -> onMovingCamera?.invoke()
        drawingStateSource.drawingPath -> onDrawingPath?.invoke()
        drawingStateSource.transformingContent -> onTransformingContent?.invoke()
        else -> otherwise?.invoke()
    }
}

/**
 * Image products are reported as PRODUCT items and cover products as TEXTURE items, both with a 2D
 * asset type.
 */
fun Product.buildProductLayerInfo(categoryName: String?): ProductEvent2.ProductRef {
    val asset = Asset(id, name, categoryId, categoryName)
    return when (this) {
        is ImageProduct -> ProductEvent2.ProductRef(ProductEvent2.ItemType.PRODUCT, ProductEvent2.AssetType.PRODUCT_2D, asset)
        is CoverProduct -> ProductEvent2.ProductRef(ProductEvent2.ItemType.TEXTURE, ProductEvent2.AssetType.PRODUCT_2D, asset)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun Product.toProductLayerInfo(categoryName: String?) = buildProductLayerInfo(categoryName)

@Throws(FileNotFoundException::class)
fun compressBitmapToFile(file: File, bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int) {
    FileOutputStream(file).use { bitmap.compress(compressFormat, quality, it) }
}

/** Euclidean distance; for example, (0,0) to (3,4) gives 5. */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

fun <T> asMutable(liveData: LiveData<T>): MutableLiveData<T> = liveData.asMutableLiveData()

fun EditorObjectTexture.getTextureUri(): Uri = when (this) {
    is EditorObjectTexture.UriTexture -> uri
    // The product's image URL string is parsed as-is; Uri.parse does not validate it.
    is EditorObjectTexture.ProductTexture -> Uri.parse(product.imageUrl)
}

fun <T> List<T>.copyList(): MutableList<T> = toMutableList()

/** Only Error carries a throwable; every other result gives null. */
fun <T> Result<T>.getErrorOrNull(): Throwable? = (this as? Result.Error)?.throwable

/** A Success holding null counts as having no value, so both that case and Error give null. */
fun <T> Result<T>.getSuccessOrNull(): T? = (this as? Result.Success)?.data

fun Result<*>.hasValue(): Boolean = this is Result.Success && data != null

/**
 * A drawn path ready to apply: consecutive duplicate points are dropped and the outline is closed
 * back to its first point. Null when fewer than three distinct points remain.
 */
fun EditorObjectPath.normalizePath(): EditorObjectPath? {
    val commands = commands.filterIndexed { i, c -> i == 0 || c.point != commands[i - 1].point }
    if (commands.size < 3) return null
    val first = commands.first().point
    val closed = if (commands.last().point == first) commands else commands + PathCommand.LineTo(first)
    return EditorObjectPath(closed)
}

fun EditorObjectPath.normalized(): EditorObjectPath? = normalizePath()

fun AndroidViewModel.getStringArray(@ArrayRes id: Int): Array<String> =
    getApplication<android.app.Application>().resources.getStringArray(id)

fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

/** Date helpers other screens use under this name. */
object Analytics {
    fun currentDate(): Date = Date()
    fun now(): Date = Date()
    fun formatDate(date: Date, pattern: String): String = app.editor.util.formatDate(date, pattern)
    @JvmStatic fun isValid(user: app.init.User?): Boolean = app.support.isValidSupportUser(user)
    @JvmStatic fun readLogMessages(cursor: android.database.Cursor): List<app.config2.ConfigValues> = app.support.readLogMessages(cursor)
}

object Now {
    fun currentDate(): Date = Date()
}

fun <T : Fragment> findFragmentOfType(fragmentManager: FragmentManager, fragmentClass: Class<T>): T? =
    fragmentManager.fragments.firstOrNull { fragmentClass.isInstance(it) }?.let { fragmentClass.cast(it) }

fun getTopFragment(fragmentManager: FragmentManager): Fragment? = fragmentManager.fragments.lastOrNull()

fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

fun isNullOrEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()

fun isNotNullOrEmpty(list: List<*>?): Boolean = !isNullOrEmpty(list)
