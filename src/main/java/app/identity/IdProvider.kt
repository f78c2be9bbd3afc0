/*
 * Common contract for identifier sources, fetched by a suspending call that may return null.
 */
package app.identity

interface IdProvider {
    suspend fun fetchId(): String?
}
