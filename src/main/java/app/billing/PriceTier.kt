package app.billing

/**
 * Tier of pricing: free or paid
 */
enum class PriceTier(val value: String) {
    /**
     * Each value string is the lowercase form of its constant's name.
     */
    FREE("free"),
    PAID("paid")
}
