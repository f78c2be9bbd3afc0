/*
 * Forwards a change to the wrapped observer only when the owning SingleEventLiveData has a pending
 * value, and clears that flag in the same atomic step.
 */
package app.livedata

import androidx.lifecycle.Observer

internal class ObserverDispatcher<T> : Observer<T> {
    private val observer: Observer<in T>
    private val liveData: SingleEventLiveData<T>

    constructor(liveData: SingleEventLiveData<T>, observer: Observer<in T>) {
        this.liveData = liveData
        this.observer = observer
    }

    override fun onChanged(t: T) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
