/*
 * Result states: idle, loading, an error with its throwable, or success with data.
 */
package result

sealed class Result<out T> {
    object Idle : Result<Nothing>()
    object Loading : Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
    data class Success<T>(val data: T) : Result<T>()
}
