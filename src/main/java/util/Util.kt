/*
 * Helpers that treat a LiveData as its mutable form, read the success value or the error out of a
 * Result, and write to the Android log.
 */
@file:JvmName("UtilKt")

package util

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import result.Result

/** Kotlin forms of the helpers in app.editor.util.EditorUtilsKt (Java statics Kotlin cannot import). */

// Throws ClassCastException when the LiveData is not a MutableLiveData.
fun <T> LiveData<T>.asMutableLiveData(): MutableLiveData<T> = this as MutableLiveData<T>

/**
 * Java callers reach the same cast as UtilKt.toMutableLiveData; this, the property and mutable()
 * all end in the extension's cast, so each throws the same way.
 */
@JvmName("toMutableLiveData")
fun <T> asMutableLiveData(liveData: LiveData<T>): MutableLiveData<T> = liveData.asMutableLiveData()

val <T> LiveData<T>.asMutableLiveData: MutableLiveData<T> get() = asMutableLiveData()

fun <T> LiveData<T>.mutable(): MutableLiveData<T> = asMutableLiveData()

fun anyNotNull(vararg values: Any?): Boolean = values.any { it != null }

/**
 * False for any Error and also for a Success holding null.
 */
val Result<*>.hasValue: Boolean get() = this is Result.Success && data != null

fun Result<*>.hasValue(): Boolean = hasValue

/**
 * Gives null both for an Error and for a Success whose data is null.
 */
fun <T> Result<T>.getSuccessOrNull(): T? = (this as? Result.Success)?.data

fun Result<*>.getErrorOrNull(): Throwable? = (this as? Result.Error)?.throwable

fun logInfo(message: String) {
    // Info and warnings share the fixed tag "AppTAG"; logDebug tags with the receiver's simple
    // class name instead.
    Log.i("AppTAG", message)
}

@JvmName("logInfoOf")
fun String.logInfo() = logInfo(this)

fun Any.logDebug(message: String) {
    Log.d(javaClass.simpleName, message)
}

fun logThrowable(throwable: Throwable) {
    Log.w("AppTAG", throwable.javaClass.name + ": " + Log.getStackTraceString(throwable))
}

/**
 * Reporting here only logs the throwable at warning level.
 */
fun reportException(throwable: Throwable) = logThrowable(throwable)
