/*
 * Lists the remote calls the repository delegates to, one for each repository method, with the
 * same signatures.
 */
package app.user

import kotlinx.coroutines.flow.StateFlow
import user.DesignItem
import result.Result

interface UserRemoteDataSource {

    suspend fun login(email: String, password: String): Result<DesignItem>
    suspend fun currentUser(): StateFlow<DesignItem?>
    suspend fun forgotPassword(email: String): Result<Boolean>
    suspend fun signUp(email: String, password: String, optIn: Boolean): Result<DesignItem>
    /**
     * Unlike the other calls, this reports a bare Boolean instead of a Result.
     */
    suspend fun createAnonymousUser(): Boolean
    suspend fun signOut(): Result<Boolean>
}
