package app.billing

import java.util.Date

data class Subscription(val active: Boolean, val identifier: String?, val expiry: Date?) {
    /**
     * Matching ignores case, so "consumer" and "CONSUMER" also count. isConsumer and isPro can
     * both be true: an active "Consumer" subscription is also pro.
     */
    val isConsumer: Boolean
        get() = identifier != null && identifier.equals("Consumer", ignoreCase = true)
    // An active subscription counts as pro whatever its identifier
    val isPro: Boolean
        get()  = (identifier != null && identifier.equals("Pro", ignoreCase = true)) || active

}
