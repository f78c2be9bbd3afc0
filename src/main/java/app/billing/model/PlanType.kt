/*
 * Looks up a plan type by name, ignoring case; null when nothing matches.
 */
package app.billing.model

enum class PlanType {
    FREE,
    PAID;

    companion object {
        fun fromName(name: String?) =
            values().find { it.name.equals(other = name, ignoreCase = true) }
    }
}
