package config.service

/**
 * Only subject may be null; email and body are always required.
 */
data class EmailInfo(
    val email: String,
    val subject: String?,
    val body: String
)
