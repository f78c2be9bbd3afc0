/*
 * Authenticates users against Parse with login, sign-up, password reset, anonymous login and
 * sign-out, reporting failures through errorReporter and mostly returning a Result. userState
 * holds the signed-in user. updateInstallation fills it and links the Parse installation to that
 * user after login, sign-up and successful anonymous login, and signOut clears it before logging
 * in anonymously again. After login, syncFavorites copies favorites stored on the Parse user into
 * the asset repository.
 */
package app.auth

import analytics2.AnalyticsHandler
import user.DesignItem
import app.favorites.FavoriteMapper
import app.editor.util.logThrowable
import app.mapping.toUserInfo
import app.product3.AssetRepository
import app.user.UserRemoteDataSource
import com.parse.LogInCallback
import com.parse.ParseAnonymousUtils
import com.parse.ParseException
import com.parse.ParseInstallation
import com.parse.ParseUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import result.Result
import kotlin.coroutines.resume

class ParseUserDataSource(
    val errorReporter: AnalyticsHandler,
    val remote: AssetRepository,
    val favoritesFetcher: FavoriteMapper
) : UserRemoteDataSource {

    /**
     * Starts as null and changes only through updateInstallation or signOut.
     */
    val userState = MutableStateFlow<DesignItem?>(null)

    override suspend fun login(username: String, password: String): Result<DesignItem> {
        return try {
            val user = ParseUser.logIn(username, password)
            updateInstallation()
            val currentUser = ParseUser.getCurrentUser()
            // Favorite sync failures are caught inside syncFavorites, so they do not turn a
            // successful login into an error.
            syncFavorites(currentUser)
            Result.Success(user.toUserInfo())
        } catch (e: Exception) {
            errorReporter.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun currentUser(): StateFlow<DesignItem?> {
        return userState.asStateFlow()
    }

    override suspend fun forgotPassword(email: String): Result<Boolean> {
        return try {
            ParseUser.requestPasswordReset(email)
            Result.Success(true)
        } catch (e: Exception) {
            errorReporter.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun signUp(
        email: String,
        password: String,
        newsletterAccepted: Boolean
    ): Result<DesignItem> {
        return try {
            // Reuses the cached current user when present, overwriting its fields and signing it
            // up instead of building a new ParseUser.
            val currentUser = ParseUser.getCurrentUser() ?: ParseUser()

            // The email doubles as the username, so later logins take the email address.
            currentUser.username = email
            currentUser.setPassword(password)
            currentUser.email = email
            currentUser.put("newsletter_accepted", newsletterAccepted)
            currentUser.signUp()

            updateInstallation()
            Result.Success(currentUser.toUserInfo())
        } catch (e: Exception) {
            errorReporter.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun createAnonymousUser(): Boolean {
        return suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation {
                cont.cancel()
            }
            ParseAnonymousUtils.logIn(object : LogInCallback {
                override fun done(user: ParseUser?, e: ParseException?) {
                    if (e != null) {
                        e.logThrowable()
                        errorReporter.reportError(e)
                    } else {
                        updateInstallation()
                    }
                    // Resumes with true only when Parse returned a user; a ParseException is
                    // logged and reported rather than resumed as an exception.
                    cont.resume(user != null)
                }
            })
        }
    }

    override suspend fun signOut(): Result<Boolean> {
        ParseUser.logOut()
        userState.value = null
        // The Boolean from createAnonymousUser is ignored, so signOut returns Success(true)
        // whether or not a user comes back.
        createAnonymousUser()
        return Result.Success(true)
    }

    suspend fun syncFavorites(user: ParseUser) {
        try {
            val favorites = user.get("favorite_products_2d") as List<*>?
            if (favorites.isNullOrEmpty()) return
            val userId = user.objectId
            val mappedFavorites = @Suppress("UNCHECKED_CAST")
            favoritesFetcher.decodeFavorites(userId, favorites as List<HashMap<String, Any?>>)
            // Only items whose productId is not found are inserted; an item with a null productId
            // skips the lookup and is inserted.
            mappedFavorites.forEach { item ->
                val existing = item.productId?.let { remote.findAsset(it) }
                if (existing == null) {
                    remote.insertAsset(item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateInstallation() {
        val currentUser = ParseUser.getCurrentUser()
        // A missing user or one with a blank objectId leaves userState and the installation
        // unchanged.
        if (currentUser != null && !currentUser.objectId.isNullOrBlank()) {
            userState.tryEmit(currentUser.toUserInfo())
            val installation = ParseInstallation.getCurrentInstallation()
            installation.put("user", currentUser)
            // saveEventually queues the save, so the installation link may not be stored when this
            // returns.
            installation.saveEventually()
        }
    }
}
