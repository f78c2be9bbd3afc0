package app.billing

/**
 * Tier of subscription: pro, consumer or free
 */
enum class SubscriptionTier(val value: String) {
    /**
     * Each value string is the lowercase form of its constant's name.
     */
    PRO("pro"),
    CONSUMER("consumer"),
    FREE("free")
}
