/*
 * onCancellation callback for resume that cancels the wrapped query and does not use the
 * throwable.
 */
package app.parse.coroutines

import com.parse.ParseObject
import com.parse.ParseQuery

class QueryCancelListener<T : ParseObject>(private val query: ParseQuery<T>) : (Throwable) -> Unit {
  override fun invoke(err: Throwable) {
    query.cancel()
  }
}
