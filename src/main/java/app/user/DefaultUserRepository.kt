/*
 * Implements the user repository by sending each call on to the remote data source on the IO
 * dispatcher and returning its result unchanged. Sign-out is the only call that does more: after a
 * successful remote sign-out it clears the assets store and then the templates store.
 */
package app.user

import app.product3.AssetRepository
import app.product3.TemplateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import user.DesignItem
import result.Result

class DefaultUserRepository(
    private val remoteSource: UserRemoteDataSource,
    private val tokenStorage: AssetRepository,
    private val userStorage: TemplateRepository,
) : UserRepository {

    override suspend fun login(email: String, password: String): Result<DesignItem> =
        withContext(Dispatchers.IO) {
            remoteSource.login(email, password)
        }

    /**
     * Only getting the flow runs on IO. Collecting it later happens in the collector's own
     * context.
     */
    override suspend fun currentUser(): StateFlow<DesignItem?> =
        withContext(Dispatchers.IO) {
            remoteSource.currentUser()
        }

    override suspend fun forgotPassword(email: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            remoteSource.forgotPassword(email)
        }

    override suspend fun signUp(
        email: String,
        password: String,
        optIn: Boolean
    ): Result<DesignItem> =
        withContext(Dispatchers.IO) {
            remoteSource.signUp(email, password, optIn)
        }

    override suspend fun createAnonymousUser(): Boolean =
        withContext(Dispatchers.IO) {
            remoteSource.createAnonymousUser()
        }

    override suspend fun signOut(): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // If sign-out fails, both local stores are left as they are.
            val result = remoteSource.signOut()
            // Local data is only cleared once the remote sign-out succeeded
            if (result is Result.Success) {
                tokenStorage.clearAssets()
                userStorage.clearTemplates()
            }
            // Returned as-is either way, so callers see the remote outcome rather than the result
            // of the local clearing.
            result
        }
}
