/*
 * Adapts the RevenueCat Purchases singleton to SubscriptionRepository and keeps the latest
 * Subscription in a state flow. Construction configures the shared instance, registers a
 * customer-info listener, then sends attribution ids in the background. Restores and explicit
 * customer-info updates both publish through updateState, and observers read the result via
 * subscriptionChanges. Login and logout act on the same shared instance.
 */
package app.billing.revenuecat

import app.billing.PurchasesException
import app.billing.Subscription
import app.editor.util.logInfo
import app.identity.IdProvider
import billing.subscription.SubscriptionRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import result.Result
import java.util.Date
import kotlin.coroutines.resume

internal class RevenueDataSource(
    appsFlyerIdProvider: IdProvider,
    fbAnonymousIdProvider: IdProvider,
    firebaseIdProvider: IdProvider
) : SubscriptionRepository {

    /**
     * Starts inactive with no product or expiry; updateState is the only writer.
     */
    private val stateFlow =
        MutableStateFlow(Subscription(active = false, identifier = null, expiry = null))

    private val customerInfoListener = CustomerInfoUpdateListener(this)

    /**
     * Has its own job so the id fetch runs on IO; nothing here cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    init {
        Purchases.sharedInstance.allowSharingPlayStoreAccount = true
        Purchases.sharedInstance.updatedCustomerInfoListener = customerInfoListener

        // Ids are fetched one after another, so a slow provider delays the ones after it.
        scope.launch {
            Purchases.sharedInstance.appsflyerID = appsFlyerIdProvider.fetchId()
            Purchases.sharedInstance.fbAnonymousID = fbAnonymousIdProvider.fetchId()
            Purchases.sharedInstance.firebaseAppInstanceID = firebaseIdProvider.fetchId()
        }
    }

    override suspend fun updateCustomerInfo(
        customerInfo: CustomerInfo,
        entitlement: String
    ): Result<Boolean> {
        // Publishes state first; true only when the given string is among activeSubscriptions.
        updateState(customerInfo)
        return Result.Success(customerInfo.activeSubscriptions.contains(entitlement))
    }

    override suspend fun restore(): Result<Subscription> {
        // Wraps the callback API as a suspend call; failures return as Result.Error with a
        // PurchasesException rather than being thrown.
        val result = suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                continuation.cancel()
            }

            Purchases.sharedInstance.restorePurchasesWith(
                onError = {
                    continuation.resume(Result.Error(PurchasesException(it)))
                },
                onSuccess = { customerInfo ->
                    updateState(customerInfo)
                    if (customerInfo.activeSubscriptions.isNotEmpty()) {
                        // activeSubscriptions is a set, so with several active products the
                        // reported one depends on iteration order.
                        val productId = customerInfo.activeSubscriptions.first()
                        // Unlike updateState, a missing expiration date stays null here and
                        // entitlements are ignored, so a Consumer-only customer restores as
                        // inactive.
                        val subscription = Subscription(
                            active = true,
                            identifier = productId,
                            expiry = customerInfo.latestExpirationDate
                        )

                        continuation.resume(Result.Success(subscription))
                    } else {
                        continuation.resume(
                            Result.Success(
                                Subscription(
                                    active = false,
                                    identifier = null,
                                    expiry = null
                                )
                            )
                        )
                    }
                })
        }

        return result
    }

    override suspend fun subscriptionChanges(): Flow<Subscription> {
        return stateFlow.asStateFlow()
    }

    override suspend fun identifyUser(userId: String, email: String?) {
        // Called without a callback, so login errors never reach the caller.
        Purchases.sharedInstance.logIn(userId)
        email?.let {
            Purchases.sharedInstance.email = email
        }
    }

    override suspend fun reset() {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                continuation.cancel()
            }

            // Resumes with Unit on both outcomes, so a failed logout is only logged and the caller
            // proceeds as if it succeeded.
            Purchases.sharedInstance.logOut(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    logInfo("$error")
                    continuation.resume(Unit)
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Fallback expiry 100 ms ahead; called at 12:00:00.000 it yields 12:00:00.100, still after
     * now.
     */
    private fun currentDate() = DateTime().plusMillis(100).toDate()

    /**
     * Three cases: any active subscription gives its first product id; otherwise an active Pro,
     * then Consumer, entitlement supplies identifier and expiry; otherwise all is cleared. A
     * Consumer-only customer gets active false with non-null identifier and expiry.
     */
    fun updateState(customerInfo: CustomerInfo) {
        var active = customerInfo.activeSubscriptions.isNotEmpty()
        val productId: String?
        val expiryDate: Date?

        if (active) {
            productId = customerInfo.activeSubscriptions.first()
            expiryDate = customerInfo.latestExpirationDate ?: currentDate()
        } else {
            val entitlement =
                customerInfo.entitlements.active["Pro"]
                    ?: customerInfo.entitlements.active["Consumer"]
            if (entitlement != null) {
                expiryDate = entitlement.expirationDate ?: currentDate()
                productId = entitlement.identifier
                // Only the Pro entitlement counts as active.
                active = customerInfo.entitlements.active["Pro"] != null
            } else {
                productId = null
                expiryDate = null
            }
        }

        // tryEmit on a MutableStateFlow never fails, so the value is replaced immediately.
        stateFlow.tryEmit(
            Subscription(
                active = active,
                identifier = productId,
                expiry = expiryDate
            )
        )
    }
}
