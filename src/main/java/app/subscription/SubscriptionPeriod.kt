package app.subscription

/** Billing period of a plan, as analytics report it. */
enum class SubscriptionPeriod(val value: String) {
    WEEKLY("weekly"), MONTHLY("monthly"), YEARLY("yearly"), UNKNOWN("unknown")
}
