/*
 * Bridges a Parse FindCallback to a coroutine. A query without error resumes the continuation with
 * its results, and a ParseException resumes it with that exception instead.
 */
package app.parse.coroutines

import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class FindContinuationCallback<T : ParseObject>(
  private val continuation: CancellableContinuation<List<T>>,
  private val query: ParseQuery<T>
) : FindCallback<T> {

  override fun done(list: MutableList<T>?, ex: ParseException?) {
    if (ex == null) {
      // If the coroutine is cancelled while this result is being delivered, QueryCancelListener
      // cancels the query.
      continuation.resume(list as List<T>, QueryCancelListener(query))
    } else {
      continuation.resumeWithException(ex)
    }
  }

}
