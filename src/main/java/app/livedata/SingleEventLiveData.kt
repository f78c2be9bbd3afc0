package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or postValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Raised by each setValue or postValue and cleared by the first dispatcher that delivers the
     * value.
     */
    internal val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Observe the internal MutableLiveData
        super.observe(owner, ObserverDispatcher(this, observer))
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be raised before super.setValue, which dispatches to active observers synchronously
        // on the main thread.
        pending.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T?) {
        // Posts from different threads raise the flag and queue their value together under one
        // lock.
        synchronized(pending) {
            pending.set(true)
            super.postValue(value)
        }
    }
}
