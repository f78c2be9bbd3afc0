// Stand-in for RevenueCat (com.revenuecat.purchases:purchases): the billing service can't be reached from here, so this
// answers unpaid. The customer starts with no entitlement, a purchase never completes, restore finds nothing.
// Offerings list the products of the data file res/raw/revenuecat_products.txt ("id price currency period" lines).
// Nothing here grants an entitlement; only test code does (src/test: BillingTestSupport).
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class PurchasesErrorCode(val code: Int, val description: String) {
    PurchaseNotAllowedError(3, "The device or user is not allowed to make the purchase."),
    ProductNotAvailableForPurchaseError(5, "The product is not available for purchase."),
    ConfigurationError(23, "There is an issue with your configuration."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

class EntitlementInfo(val identifier: String, val isActive: Boolean, val expirationDate: Date?, val productIdentifier: String)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(
    val originalAppUserId: String,
    val activeSubscriptions: Set<String>,
    val entitlements: EntitlementInfos,
    val latestExpirationDate: Date?,
)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams private constructor(val activity: Activity, val product: StoreProduct) {
    class Builder(private val activity: Activity, private val product: StoreProduct) {
        constructor(activity: Activity, packageToPurchase: Package) : this(activity, packageToPurchase.product)
        fun build() = PurchaseParams(activity, product)
    }
}

class Purchases private constructor(private val products: List<StoreProduct>) {
    var allowSharingPlayStoreAccount = false
    var appsflyerID: String? = null
    var fbAnonymousID: String? = null
    var firebaseAppInstanceID: String? = null
    var email: String? = null
    var appUserID: String = anonymousId()
        private set
    // Entitlements belong to the app user: each id keeps what test code granted it.
    private val infos = mutableMapOf<String, CustomerInfo>()
    private val customerInfo get() = infos.getOrPut(appUserID) { CustomerInfo(appUserID, emptySet(), EntitlementInfos(emptyMap()), null) }

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) { field = value; value?.onReceived(customerInfo) }

    private fun anonymousId() = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")

    fun logIn(newAppUserID: String) {
        if (newAppUserID == appUserID) return
        appUserID = newAppUserID
        updatedCustomerInfoListener?.onReceived(customerInfo)
    }

    /**
     * This always succeeds, even when the current user is already anonymous, whereas RevenueCat's
     * logOut reports an error in that case.
     */
    fun logOut(callback: ReceiveCustomerInfoCallback) {
        appUserID = anonymousId()
        updatedCustomerInfoListener?.onReceived(customerInfo)
        callback.onReceived(customerInfo)
    }

    internal fun restore(onSuccess: (CustomerInfo) -> Unit) = onSuccess(customerInfo)

    internal fun offerings(): Offerings {
        // All products form one offering "default", and each package id is the product id after
        // ':' ("plan:monthly" gives "monthly"), whereas RevenueCat serves the offerings and
        // package ids set up on its server.
        val current = Offering("default", products.map { Package(it.id.substringAfter(':'), it) })
        return Offerings(current, mapOf(current.identifier to current))
    }

    internal fun products(ids: List<String>) = products.filter { it.id.substringBefore(':') in ids }

    internal fun purchase(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit) =
        onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "no store on this machine: ${params.product.id}"), false)

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        // The API key is never used here, unlike RevenueCat, which identifies the app to its
        // backend with it; the products come from the raw resource instead, and a missing resource
        // gives none.
        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            val ctx = configuration.context
            val res = ctx.resources.getIdentifier("revenuecat_products", "raw", ctx.packageName)
            val lines = if (res == 0) emptyList() else
                ctx.resources.openRawResource(res).bufferedReader().readLines()
            val products = lines.filter { it.isNotBlank() && !it.trimStart().startsWith("#") }.map(StoreProduct::parse)
            return Purchases(products).also { instance = it }
        }
    }
}

/**
 * This and the next two extensions never call onError, unlike RevenueCat, where a failed request
 * reaches it.
 */
fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    restore(onSuccess)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) =
    onSuccess(offerings())

fun Purchases.getProductsWith(productIds: List<String>, onError: (PurchasesError) -> Unit = {}, onSuccess: (List<StoreProduct>) -> Unit) =
    onSuccess(products(productIds))

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) = purchase(purchaseParams, onError)
