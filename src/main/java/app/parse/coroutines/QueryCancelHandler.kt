/*
 * Cancellation handler that cancels the wrapped Parse query and ignores the cause.
 */
package app.parse.coroutines

import com.parse.ParseObject
import com.parse.ParseQuery

class QueryCancelHandler<T : ParseObject>(private val query: ParseQuery<T>) : (Throwable?) -> Unit {
    override fun invoke(err: Throwable?) {
        query.cancel()
    }
}
