package user

import java.util.Date

/**
 * The signed-in Parse user as the app sees it (built by AppUtils.toUserInfo). An anonymous user has no email.
 */
data class DesignItem(val id: String?, val email: String?, val sessionToken: String?, val verified: Boolean, val date: Date?) {
    val identifier: String? get() = id
    val userId: String? get() = id
    val title: String? get() = email
    val isAnonymous: Boolean get() = email.isNullOrEmpty()
    val isPlaceholder: Boolean get() = isAnonymous
    // Commercial mail opt-in follows a verified address.
    val hasDate: Boolean get() = verified

    fun isEmpty(): Boolean = id.isNullOrEmpty()
}
