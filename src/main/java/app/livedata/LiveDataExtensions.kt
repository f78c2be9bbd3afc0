/*
 * Assigns to the LiveData only when the new value differs, so observers skip repeats.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    if (this.value != value) this.value = value
}
