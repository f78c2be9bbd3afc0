package subscription

/**
 * Started at launch by SubscriptionSupportServiceInitializer, after BillingInitializer.
 */
interface SubscriptionSupportService

/**
 * The tree gives the service no work of its own: building it is all the initializer asks.
 */
class SubscriptionSupportServiceImpl : SubscriptionSupportService
