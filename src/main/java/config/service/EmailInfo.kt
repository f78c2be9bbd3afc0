/*
 * Holds an email address, an optional subject and a body as public JVM fields.
 */
package config.service

data class EmailInfo(
    @JvmField val email: String,
    @JvmField val subject: String?,
    @JvmField val body: String
)
