package app.parse.coroutines

import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the query finishes; cancelling the coroutine cancels the query.
suspend fun <T : ParseObject> ParseQuery<T>.awaitFind(): List<T> {
  // The handler is registered before the query starts, so a cancellation during the find is not
  // missed.
  return suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation(QueryCancelHandler(this))
    findInBackground(FindContinuationCallback(continuation, this))
  }
}
