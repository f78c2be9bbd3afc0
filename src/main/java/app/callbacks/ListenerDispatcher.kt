/*
 * Holds one of several unrelated value shapes, chosen by constructor and recorded in kind. Kind 3
 * wraps a Request and a listener list; the dispatch methods walk a snapshot from getListeners and
 * call each listener with that Request, passing any listener failure to dispatchError, which
 * swallows its own failures. getListeners caches its copy in spy and rebuilds it only while dirty
 * is set. Only kind 4 has a custom toString.
 */
package app.callbacks

import android.graphics.Bitmap
import android.os.Bundle
import app.events.Listener
import app.events.Message2
import app.events.Request
import app.events.RequestInfo
import app.events.ResponseInfo

open class ListenerDispatcher {

    /**
     * Set once per constructor, from 0 to 4, and decides how the untyped fields below must be
     * cast.
     */
    val kind: Int

    val source: Any?

    val payload: Any?

    var dirty: Boolean

    /**
     * For kind 3 this holds the cached listener snapshot; other constructors store an unrelated
     * fourth argument here.
     */
    var spy: Any?

    constructor(request: Request) {
        this.kind = 3
        // Starts empty and dirty, so the first getListeners call builds a snapshot.
        this.payload = ArrayList<Listener>()
        this.dirty = true
        this.source = request
        this.spy = null
    }

    constructor(source: String?, dirty: Boolean, payload: Bundle?, spy: String?) {
        this.kind = 4
        this.source = source
        this.dirty = dirty
        this.payload = payload
        this.spy = spy
    }

    constructor(source: String?, dirty: Boolean, payload: String?, spy: String?) {
        this.kind = 1
        this.source = source
        this.dirty = dirty
        this.payload = payload
        this.spy = spy
    }

    constructor(source: String?, payload: List<*>?, dirty: Boolean, spy: Boolean?) {
        this.kind = 2
        this.source = source
        this.payload = payload
        this.dirty = dirty
        this.spy = spy
    }

    constructor(source: ImageRequest?, payload: Exception?, dirty: Boolean, spy: Bitmap?) {
        this.kind = 0
        this.source = source
        this.payload = payload
        this.dirty = dirty
        this.spy = spy
    }

    fun dispatchError(listener: Listener, error: Throwable) {
        try {
            // Exceptions from onError are dropped so one failing listener cannot stop the dispatch
            // loop.
            listener.onError(source as Request, error)
        } catch (ignored: Throwable) {
        }
    }

    fun dispatchFinish(requestInfo: RequestInfo, responseInfo: ResponseInfo) {
        // Iterates a copied snapshot, so changes to payload during the loop do not affect this
        // pass.
        val it = getListeners().iterator()
        while (it.hasNext()) {
            val listener = it.next()
            try {
                listener.onFinish(source as Request, requestInfo, responseInfo)
            } catch (error: Throwable) {
                dispatchError(listener, error)
            }
        }
    }

    fun dispatchMessage(message: Message2) {
        val it = getListeners().iterator()
        while (it.hasNext()) {
            val listener = it.next()
            try {
                listener.onMessage(source as Request, message)
            } catch (error: Throwable) {
                dispatchError(listener, error)
            }
        }
    }

    fun dispatchProgress(requestInfo: RequestInfo) {
        val it = getListeners().iterator()
        while (it.hasNext()) {
            val listener = it.next()
            try {
                listener.onProgress(source as Request, requestInfo)
            } catch (error: Throwable) {
                dispatchError(listener, error)
            }
        }
    }

    fun dispatchStart(requestInfo: RequestInfo) {
        val it = getListeners().iterator()
        while (it.hasNext()) {
            val listener = it.next()
            try {
                listener.onStart(source as Request, requestInfo)
            } catch (error: Throwable) {
                dispatchError(listener, error)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getListeners(): List<Listener> {
        // Locks on the payload list; only a kind 3 object stores a listener list here and a
        // listener snapshot in spy.
        synchronized(payload as List<*>) {
            // While dirty is clear, the earlier copy is returned as is.
            if (!dirty) {
                return spy as List<Listener>
            }
            val list = ArrayList<Listener>((payload as List<*>).size)
            val it = (payload as List<*>).iterator()
            while (it.hasNext()) {
                list.add(it.next() as Listener)
            }
            spy = list
            // Clearing dirty makes later calls reuse this copy until dirty is set again.
            dirty = false
            return list
        }
    }

    override fun toString(): String {
        when (kind) {
            // For example, source "b1" with dirty true starts
            // NotificationActionButtonInfo{buttonId='b1', isForeground=true.
            4 -> {
                val builder = StringBuilder("NotificationActionButtonInfo{buttonId='")
                builder.append(source as String?)
                builder.append('\'')
                builder.append(", isForeground=")
                builder.append(dirty)
                builder.append(", remoteInput=")
                builder.append(payload as Bundle?)
                builder.append(", description='")
                builder.append(spy as String?)
                builder.append('\'')
                builder.append('}')
                return builder.toString()
            }
            else -> return super.toString()
        }
    }
}
