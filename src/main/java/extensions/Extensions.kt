/*
 * Helpers over LiveData and Result: a cast to MutableLiveData, checks and reads of a Success
 * value, and a warning log of a throwable's class and stack trace.
 */
package extensions

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import result.Result

// Throws ClassCastException when the LiveData is not a MutableLiveData.
fun <T> LiveData<T>.asMutableLiveData(): MutableLiveData<T> = this as MutableLiveData<T>

/**
 * This is true only for a Success whose data is non-null, so a Success holding null gives false.
 */
val Result<*>.hasValue: Boolean get() = this is Result.Success && data != null

fun <T> Result<T>.getSuccessOrNull(): T? = (this as? Result.Success)?.data

fun logThrowable(throwable: Throwable) {
    Log.w("AppTAG", throwable.javaClass.name + ": " + Log.getStackTraceString(throwable))
}
