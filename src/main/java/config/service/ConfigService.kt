/*
 * Fetches named JSON configs through ConfigApi, parses them with the Jackson ObjectMapper and
 * keeps each result in a field so later calls skip the network. The three fetchUpgradeWall*
 * methods fetch and parse, returning null for a blank body. The matching *Config methods run them
 * on the dispatcher, add the cache and fall back to UpgradeWallConfigProvider. The blog URL,
 * editor and banner getters fetch, parse and cache in one step, with no fallback, so their errors
 * reach the caller.
 */
package config.service

import app.upgrade.UpgradeWallConfigProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.talreza.android.base.config.ConfigUrls
import com.talreza.android.base.config.EditorConfig
import com.talreza.android.base.config.HireProBannerConfig
import com.talreza.android.base.config.model.UpgradeWallConfig
import com.talreza.android.base.config.model.UpgradeWallPlansConfig
import com.talreza.android.base.config.model.UpgradeWallPlansCopyConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ConfigService(
    private val api: ConfigApi,
    private val mapper: ObjectMapper,
    val dispatcher: CoroutineDispatcher,
    private val client: UpgradeWallConfigProvider
) {

    /**
     * Per-instance caches: null means not loaded yet, and each getter fills only its own field.
     */
    private var hireProBannerConfig: HireProBannerConfig? = null
    private var upgradeWallPlansCopyConfig: UpgradeWallPlansCopyConfig? = null
    private var upgradeWallPlansConfig: UpgradeWallPlansConfig? = null
    private var upgradeWallConfig: UpgradeWallConfig? = null
    private var editorConfig: EditorConfig? = null
    private var configUrls: ConfigUrls? = null

    /**
     * Passes the key as the user argument with an empty version. A parse error throws and is
     * handled only by the caller.
     */
    suspend fun fetchUpgradeWall(): UpgradeWallConfig? {
        val configJson = api.fetchConfigJson("upgradewall", "")
        return if (configJson.isBlank()) {
            null
        } else {
            mapper.readValue(
                configJson,
                UpgradeWallConfig::class.java
            )
        }
    }

    suspend fun fetchUpgradeWallPlans(): UpgradeWallPlansConfig? {
        val configJson = api.fetchConfigJson("upgradewall_plans", "")
        return if (configJson.isBlank())
            null
        else mapper.readValue(
            configJson,
            UpgradeWallPlansConfig::class.java
        )
    }

    suspend fun fetchUpgradeWallPlansCopy(): UpgradeWallPlansCopyConfig? {
        val configJson = api.fetchConfigJson("upgradewall_plans_copy", "")
        return if (configJson.isBlank())
            null
        else mapper.readValue(
            configJson,
            UpgradeWallPlansCopyConfig::class.java
        )
    }

    // Falls back to the provider's config when the remote one is missing or fails to load.
    suspend fun fetchUpgradeWallConfig() = withContext(dispatcher) {
        // A cached value returns before any network work, so only the first stored load calls the
        // API.
        upgradeWallConfig?.let {
            return@withContext it
        }
        // For example, a blank body makes fetchUpgradeWall return null, so the provider's config
        // is stored and every later call returns it.
        upgradeWallConfig = try {
            fetchUpgradeWall() ?: client.getUpgradeWallConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // This fallback is returned without being stored, so the next call tries the remote
            // config again.
            return@withContext client.getUpgradeWallConfig()
        }
        upgradeWallConfig!!
    }

    suspend fun fetchUpgradeWallPlansConfig() = withContext(dispatcher) {
        upgradeWallPlansConfig?.let {
            return@withContext it
        }
        // Same rules as fetchUpgradeWallConfig: cache first, then the remote config, then
        // client.getPlansConfig().
        upgradeWallPlansConfig = try {
            fetchUpgradeWallPlans() ?: client.getPlansConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // As in fetchUpgradeWallConfig, this error-path fallback is not cached.
            return@withContext client.getPlansConfig()
        }
        upgradeWallPlansConfig!!
    }

    /**
     * The order is cache, then the remote "upgradewall_plans_copy" config, then
     * client.getPlansCopyConfig(). A thrown error returns the provider's value uncached.
     */
    suspend fun fetchUpgradeWallPlansCopyConfig() = withContext(dispatcher) {
        upgradeWallPlansCopyConfig?.let {
            return@withContext it
        }
        upgradeWallPlansCopyConfig = try {
            fetchUpgradeWallPlansCopy() ?: client.getPlansCopyConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return@withContext client.getPlansCopyConfig()
        }
        upgradeWallPlansCopyConfig!!
    }

    suspend fun getBlogUrl(): String {
        return withContext(dispatcher) {
            // Loads "urls" once. A fetch or parse error propagates and leaves the cache null, so
            // the next call retries.
            if (null == configUrls) {
                val json = api.fetchConfigJson("urls", "")
                configUrls = mapper.readValue(json, ConfigUrlsTypeReference())
            }
            // An empty string stands for a missing config or a missing blogUrl.
            configUrls?.blogUrl ?: ""
        }
    }

    suspend fun getEditorConfig(): EditorConfig? {
        return withContext(dispatcher) {
            if (null != editorConfig) {
                return@withContext editorConfig
            }

            val configJson = api.fetchConfigJson("editor_tutorial", "")
            // A blank body leaves editorConfig null, so the next call fetches again instead of
            // remembering the absence.
            if (!configJson.isBlank()) {
                editorConfig = mapper.readValue(
                    configJson,
                    EditorConfigTypeReference()
                )
            }
            editorConfig
        }
    }

    suspend fun getHireProBannerConfig(
    ): HireProBannerConfig? {
        return withContext(dispatcher) {
            if (null != hireProBannerConfig) {
                return@withContext hireProBannerConfig
            }
            // The banner comes from the "home" key. As in getEditorConfig, a blank body is not
            // cached.
            val configJson = api.fetchConfigJson("home", "")
            if (!configJson.isBlank())
                hireProBannerConfig = mapper.readValue(
                    configJson,
                    HireProBannerConfigTypeReference()
                )
            hireProBannerConfig
        }
    }
}
