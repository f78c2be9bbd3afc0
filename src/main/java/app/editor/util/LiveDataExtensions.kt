@file:JvmName("EditorUtilsKt")
@file:JvmMultifileClass

package app.editor.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The three call forms of asMutableLiveData, and anyNotNull (part of the EditorUtilsKt facade). */

/** The cast throws ClassCastException when the LiveData is not actually a MutableLiveData. */
fun <T> LiveData<T>.asMutableLiveData(): MutableLiveData<T> = this as MutableLiveData<T>

@JvmName("toMutableLiveData")
fun <T> asMutableLiveData(liveData: LiveData<T>): MutableLiveData<T> = liveData.asMutableLiveData()

val <T> LiveData<T>.asMutableLiveData: MutableLiveData<T> get() = asMutableLiveData()

fun anyNotNull(vararg values: Any?): Boolean = values.any { it != null }
