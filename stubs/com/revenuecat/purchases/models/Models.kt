// Stand-in for RevenueCat's store models (com.revenuecat.purchases:purchases), only the members the app calls.
package com.revenuecat.purchases.models

import java.util.Locale

enum class OfferPaymentMode { FREE_TRIAL, SINGLE_PAYMENT, DISCOUNTED_RECURRING_PAYMENT }

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** A billing period such as P1M: [value] units of [unit]. */
class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

    companion object {
        fun create(iso8601: String): Period {
            val m = Regex("P(\\d+)([DWMY])").matchEntire(iso8601)
            val unit = when (m?.groupValues?.get(2)) {
                "D" -> Unit.DAY; "W" -> Unit.WEEK; "M" -> Unit.MONTH; "Y" -> Unit.YEAR; else -> Unit.UNKNOWN
            }
            return Period(m?.groupValues?.get(1)?.toInt() ?: 0, unit, iso8601)
        }
    }
}

/** One phase of a subscription option; a phase with no offer mode is the plain recurring price. */
class PricingPhase(val billingPeriod: Period, val price: Price, val offerPaymentMode: OfferPaymentMode? = null)

class SubscriptionOption(val id: String, val pricingPhases: List<PricingPhase>)

/** A store product, e.g. "plan:monthly", with its recurring price and period. */
class StoreProduct(val id: String, val price: Price, val period: Period?) {
    val defaultOption: SubscriptionOption? =
        period?.let { SubscriptionOption(id, listOf(PricingPhase(it, price))) }

    companion object {
        /** Parses one data line "id price currency period", e.g. "plan:monthly 4.99 USD P1M". */
        fun parse(line: String): StoreProduct {
            val (id, amount, currency, period) = line.trim().split(Regex("\\s+"))
            val micros = (amount.toBigDecimal() * 1_000_000.toBigDecimal()).toLong()
            val formatted = String.format(Locale.US, "%s %s", currency, amount)
            return StoreProduct(id, Price(formatted, micros, currency), Period.create(period))
        }
    }
}

class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
