// Stand-in for Google Play services tasks (com.google.android.gms.tasks), only the members the app and the other
// stand-ins use. Every task here is already complete: listeners run at once on the calling thread.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }
fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    val result: T get() = if (exception == null) value as T else throw RuntimeException(exception)

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { listener.onComplete(this) }
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply { if (isSuccessful) listener.onSuccess(result) }
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply { exception?.let(listener::onFailure) }
}

object Tasks {
    @JvmStatic fun <T> forResult(result: T): Task<T> = Task(result, null)
    @JvmStatic fun <T> forException(e: Exception): Task<T> = Task(null, e)
}
