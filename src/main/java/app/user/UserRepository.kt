/*
 * Lists the user operations callers rely on: login, sign-up, password reset, anonymous creation,
 * sign-out and an observable current user.
 */
package app.user

import kotlinx.coroutines.flow.StateFlow
import user.DesignItem
import result.Result

interface UserRepository {
    suspend fun login(email: String, password: String): Result<DesignItem>
    suspend fun currentUser(): StateFlow<DesignItem?>
    suspend fun forgotPassword(email: String): Result<Boolean>
    suspend fun signUp(email: String, password: String, optIn: Boolean): Result<DesignItem>
    suspend fun createAnonymousUser(): Boolean
    suspend fun signOut(): Result<Boolean>
}
