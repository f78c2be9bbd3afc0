package com.revenuecat.purchases

import java.util.Date

/** Test code only: the current app user of the billing stand-in now holds [entitlement] through [productId]. */
@Suppress("UNCHECKED_CAST")
fun Purchases.grantForTesting(entitlement: String, productId: String) {
    val field = Purchases::class.java.getDeclaredField("infos").apply { isAccessible = true }
    val expiry = Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
    val info = CustomerInfo(appUserID, setOf(productId),
        EntitlementInfos(mapOf(entitlement to EntitlementInfo(entitlement, true, expiry, productId))), expiry)
    (field.get(this) as MutableMap<String, CustomerInfo>)[appUserID] = info
    updatedCustomerInfoListener?.onReceived(info)
}
