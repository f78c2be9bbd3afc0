/*
 * Reads subscription limits and billing settings from a remote config service, running each lookup
 * on the injected IO dispatcher. The limit getters fetch a keyed value with a fixed number
 * alongside it and convert the result to Int on every call, with no caching. The billing getter
 * parses a JSON string with Jackson into BillingConfig once and serves that object from memory
 * afterwards. Parse failures are reported through the analytics handler and leave the cached value
 * null.
 */
package app.subscription.remoteconfig

import analytics2.AnalyticsHandler
import app.editor.util.logInfo
import com.fasterxml.jackson.databind.ObjectMapper
import com.talreza.android.subscription.feature.remote.config.model.BillingConfig
import config.service.ConfigApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RemoteConfigDataSourceImpl(
    private val errorReporter: AnalyticsHandler,
    private val remoteConfig: ConfigApi,
    private val mapper: ObjectMapper,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RemoteConfigDataSource {
    /**
     * Null until a non-blank billing JSON parses successfully; nothing here clears it once it is
     * set.
     */
    private var cachedBillingConfig: BillingConfig? = null
    override suspend fun getConsumePassMaxDesigns(): Int =
        withContext(ioDispatcher) {
            // The async block is awaited straight away, so the fetch runs as one sequential call
            // whose Int result is returned.
            val value = async {
                withContext(ioDispatcher) {
                    remoteConfig.fetchVersion(
                        "consumer_pass_max_designs",
                        4
                    ).toInt()
                }
            }
            value.await()
        }

    override suspend fun getMaxLayers(): Int = withContext(ioDispatcher) {
        val value = async { withContext(ioDispatcher) { remoteConfig.fetchVersion("max_layers", 10).toInt() } }
        value.await()
    }

    override suspend fun getConsumePassMaxLayers(): Int =
        withContext(ioDispatcher) {
            val value = async {
                withContext(ioDispatcher) {
                    remoteConfig.fetchVersion(
                        "consumer_pass_max_layers",
                        50
                    ).toInt()
                }
            }
            value.await()
        }

    override suspend fun getBillingConfig(): BillingConfig? =
        withContext(ioDispatcher) {
            // Once parsed, the config is served from memory.
            if (cachedBillingConfig != null) return@withContext cachedBillingConfig
            // A blank result skips parsing, so the method returns null because nothing has been
            // cached yet.
            val json = remoteConfig.fetchConfigJson("billing", "")
            if (!json.isBlank()) {
                try {
                    cachedBillingConfig = mapper.readValue(
                        json,
                        BillingConfig::class.java
                    )
                } catch (e: Exception) {
                    // The exception is reported and printed but not rethrown, so the caller gets
                    // null and the next call fetches and parses again.
                    errorReporter.reportError(e)
                    e.printStackTrace()
                }
            }
            // Logs the raw JSON next to the parsed result, which shows whether parsing took place.
            logInfo("Billing Config json: $json $cachedBillingConfig")
            return@withContext cachedBillingConfig
        }

    override suspend fun getMaxDesigns(): Int = withContext(ioDispatcher) {
        val value = async { withContext(ioDispatcher) { remoteConfig.fetchVersion("max_designs", 2).toInt() } }
        value.await()
    }
}
