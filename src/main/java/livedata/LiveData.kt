package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// Throws ClassCastException when the LiveData is not a MutableLiveData.
fun <T> LiveData<T>.asMutableLiveData(): MutableLiveData<T> = this as MutableLiveData<T>

fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = asMutableLiveData()

// Compares with equals, so an equal value does not notify observers again.
fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    if (this.value != value) this.value = value
}
