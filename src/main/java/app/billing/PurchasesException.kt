/*
 * Wraps a PurchasesError as an exception, appending its numeric code to the message.
 */
package app.billing

import com.revenuecat.purchases.PurchasesError

class PurchasesException(e: PurchasesError) : Exception("${e.message} (CODE ${e.code.code})")
