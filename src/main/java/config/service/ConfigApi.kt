/*
 * Suspending remote calls: one returns a Long version, the other a JSON body.
 */
package config.service

interface ConfigApi {

    suspend fun fetchVersion(
        user: String?,
        version: Long
    ): Long

    suspend fun fetchConfigJson(
        user: String?,
        version: String?
    ): String
}
