/*
 * Top-level helpers for view models, transformations, URIs, email, touch events and dialogs, with
 * the ViewUtils object re-exposing several as static methods for Java callers. The string helpers
 * resolve resources through the AndroidViewModel's application context. The transformation helpers
 * build new values by copying. observeLiveData ties two LiveData observers to a fragment's view
 * lifecycle through one shared dialog reference.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Patterns
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import app.base.LiveDataObserver
import app.dialog2.DialogStore
import app.dialog2.ViewEventObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import kotlin.jvm.internal.Ref
import java.io.IOException

/** The helpers below for callers that name them as ViewUtils members (Kotlin and Java). */
object ViewUtils {
    /**
     * getString and getString2 delegate to the same extension, so they return identical results.
     */
    @JvmStatic fun getString(model: AndroidViewModel, textId: Int): String = model.getString2(textId)
    @JvmStatic fun getString2(model: AndroidViewModel, textId: Int): String = model.getString2(textId)
    @JvmStatic fun isValidEmail(email: String): Boolean = app.util2.isValidEmail(email)
    @JvmStatic fun withZ(transformation: Transformation, z: Float) = transformation.withZ(z)
    @JvmStatic fun createWithZ(companion: Transformation.Companion, z: Float) = companion.createWithZ(z)
    @JvmStatic fun <T> observeLiveData(fragment: Fragment, viewModel: T) where T : ViewModel, T : DialogStore =
        app.util2.observeLiveData(fragment, viewModel)
}

/**  Combine [incoming] transformations with the current value. */
fun Transformation.combine(incoming: Transformation?) = when {
    incoming == null -> this
    // An incoming value matching isIdentity only adds its z translation: for example, a z of 2
    // here plus an incoming z of 3 gives 5, with everything else kept.
    incoming.isIdentity -> copy(translation = Float3(translation.x, translation.y, incoming.translation.z + translation.z))
    else -> Transformation(
        translation = translation + incoming.translation,
        scale = scale * incoming.scale,
        rotation = rotation + incoming.rotation
    )
}

/** True when every field except the translation's z is -1. */
val Transformation.isIdentity: Boolean
    get() = translation.x == -1.0f && translation.y == -1.0f &&
        scale.x == -1.0f && scale.y == -1.0f && scale.z == -1.0f &&
        rotation.x == -1.0f && rotation.y == -1.0f && rotation.z == -1.0f

/**
 * Replaces only the translation's z; x, y, scale and rotation are copied unchanged.
 */
fun Transformation.withZ(z: Float) = copy(translation = Float3(translation.x, translation.y, z))

/**
 * Only z is set; every other value comes from the constructors' defaults.
 */
fun Transformation.Companion.createWithZ(z: Float) = Transformation(Float3(z = z))

fun getApplicationContext2(model: AndroidViewModel): Context {
    return model.getApplication<Application>().applicationContext
}

fun AndroidViewModel.getString2(textId: Int): String {
    return getApplicationContext2(this).getString(textId)
}

fun AndroidViewModel.getStringArray2(arrayId: Int): Array<String> {
    return getApplicationContext2(this).resources.getStringArray(arrayId)
}

/**
 * Each call returns a new mutable map holding six keys, all set to true.
 */
fun defaultFlags(): Map<String, Any> {
    val flags = HashMap<String, Any>()
    flags.put("ia", true)
    flags.put("rs", true)
    flags.put("clc", true)
    flags.put("atai_v2", true)
    flags.put("fp", true)
    flags.put("cb", true)
    return flags
}

/**
 * Skips any entry whose key or value is null; the result is a separate HashMap, so later changes
 * to input do not reach it.
 */
fun copyNonNull(input: Map<String?, String?>): Map<String, String> {
    val copy: MutableMap<String, String> = HashMap<String, String>()
    for (key in input.keys) {
        if (key != null) {
            val value = input[key]
            if (value != null) {
                copy[key] = value
            }
        }
    }
    return copy
}

fun isContentUri(uriString: String?): Boolean {
    // Null, empty and non-content strings such as file paths all give false.
    return uriString != null && uriString.isNotEmpty() && uriString.startsWith("content://")
}

fun canOpenUri(context: Context, uri: String?): Boolean {
    if (!isContentUri(uri)) {
        return false
    }
    var pfd: ParcelFileDescriptor? = null
    try {
        // The URI is opened read-only just to test access; any exception, such as a missing file
        // or denied permission, leads to false.
        pfd = context.contentResolver.openFileDescriptor(Uri.parse(uri), "r")
        return pfd != null
    } catch (ignore: Exception) {
    } finally {
        // The finally block runs even after the successful return, so the descriptor is always
        // closed; a failing close is ignored.
        if (pfd != null) {
            try {
                pfd.close()
            } catch (ignore: IOException) {
            }
        }
    }
    return false
}

fun isValidEmail(email: String): Boolean {
    return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Calculates the average coordinate of all pointers.
 *
 * If the `event` has only one pointer, the coordinate of that pointer is returned.
 * With more than one pointer, the action pointer is ignored in the `POINTER_UP` event.
 */
internal fun averagePointerCoordinate(event: MotionEvent, isX: Boolean): Float =
    when (event.pointerCount) {
        1 -> {
            if (isX) event.x else event.y
        }

        else -> {
            val isPointerUp = event.actionMasked == MotionEvent.ACTION_POINTER_UP
            // -1 matches no index, so all pointers count unless one is lifting. For example,
            // pointers at x 10, 20 and 60 with index 2 lifting give 15.
            val skipIndex = if (isPointerUp) event.actionIndex else -1

            // Determine average of all coordinates
            var sum = 0f
            var count = 0

            repeat(event.pointerCount) { pointerIndex ->
                // Ignore the pointer that's leaving
                if (pointerIndex != skipIndex) {
                    sum += if (isX) event.getX(pointerIndex) else event.getY(pointerIndex)
                    count++
                }
            }

            // count is at least 1, because there are two or more pointers and at most one is
            // skipped.
            sum / count
        }
    }

/**
 * Must be called once the fragment has a view, since viewLifecycleOwner is read; both observers
 * stop with that view's lifecycle.
 */
fun <T> observeLiveData(
    fragment: Fragment,
    viewModel: T
) where T : ViewModel, T : DialogStore {
    // Shared between both observers
    val dialogRef = Ref.ObjectRef<MaterialDialog?>()
    viewModel.dialogConfig.observe(
        fragment.viewLifecycleOwner,
        ViewEventObserver(dialogRef, fragment)
    )
    viewModel.dismissEvents.observe(
        fragment.viewLifecycleOwner,
        LiveDataObserver(dialogRef)
    )
}
