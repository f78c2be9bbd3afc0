/*
 * Builds the upgrade wall's plan offers and benefits section by combining remote copy
 * configuration with products from the RevenueCat SDK. fetchOfferList loads the copy and plan
 * configs on the config service's dispatcher, then fetches the current offering's packages and the
 * configured store products, and hands both to buildOffers. buildOffers picks a copy variant for
 * each product from its first pricing phase and fills that copy's placeholders with localized
 * period names and formatted prices. Callback-based SDK calls are wrapped as suspend functions,
 * and both public fetch methods return any thrown failure as Result.Error.
 */
package app.subscription2

import android.content.Context
import app.benefits.BenefitSection
import app.benefits.Offer
import com.talreza.android.R
import com.talreza.android.base.config.model.UpgradeWallPlansCopyConfig
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.OfferPaymentMode
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import config.service.ConfigService
import repository.SubscriptionRepository
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import mapper.OfferMapper
import result.Result

/**
 * The Context is used only to resolve the unit-name and abbreviation string resources that fill
 * offer copy.
 */
class SubscriptionRepositoryImpl(
    val context: Context,
    val dataSource: ConfigService,
    val offerMapper: OfferMapper
) : SubscriptionRepository {
    /**
     * Steps run in sequence: both configs, then packages, then store products. A failure at any
     * step, including fetchPackages finding no packages, skips the remaining steps and returns
     * Result.Error.
     */
    override suspend fun fetchOfferList(): Result<List<Offer>> = try {
        val titleLiteralsConfig = withContext(dataSource.dispatcher) {
            dataSource.fetchUpgradeWallPlansCopyConfig()
        }
        val productsLiteralsConfig = withContext(dataSource.dispatcher) {
            dataSource.fetchUpgradeWallPlansConfig()
        }

        val packages = fetchPackages()
        // androidPlanList supplies the configured product ids, which also fix the order of the
        // resulting store product list.
        val storeProducts = fetchStoreProducts(productsLiteralsConfig.androidPlanList)
        Result.Success(
            buildOffers(
                upgradeWallPlansTitleLiteralsConfig = titleLiteralsConfig,
                packages = packages,
                storeProducts = storeProducts
            )
        )
    } catch (error: Throwable) {
        Result.Error(error)
    }

    override suspend fun fetchBenefitsList(): Result<BenefitSection> = try {
        // Follows the same contract as fetchOfferList: the config load runs on the service's
        // dispatcher, and any throwable becomes Result.Error.
        val upgradeWallConfig = withContext(dataSource.dispatcher) { dataSource.fetchUpgradeWallConfig() }
        Result.Success(offerMapper.toBenefitSection(upgradeWallConfig))
    } catch (error: Throwable) {
        Result.Error(error)
    }

    fun buildOffers(
        upgradeWallPlansTitleLiteralsConfig: UpgradeWallPlansCopyConfig,
        storeProducts: List<StoreProduct>,
        packages: List<Package>
    ): List<Offer> {
        val offers = mutableListOf<Offer>()

        // Package products take precedence, and storeProducts are used only when packages is
        // empty. When packages are present, the configured product list has no effect on the
        // result.
        val products = if (packages.isEmpty()) {
            storeProducts
        } else {
            packages.map { it.product }
        }

        for (product in products) {
            // A product without a default option yields no offer, so the result can be shorter
            // than the input.
            val offerData = product.defaultOption ?: continue
            // first() throws if the option has no pricing phases. The mode of this first phase
            // chooses the copy variant.
            val phase = offerData.pricingPhases.first()

            // linkedMapOf keeps the replacement order fixed. The discount keys describe the first
            // phase, and the original keys describe the product's own price and period. A product
            // without a period fills the original-unit keys with empty strings.
            val injectedData = linkedMapOf(
                "{discountQuantity}" to phase.billingPeriod.value.toString(),
                "{discountUnit}" to phase.billingPeriod.unitName,
                "{discountUnitAbbreviated}" to phase.billingPeriod.abbreviatedUnit,
                "{discountPrice}" to phase.price.formatted,
                "{originalPrice}" to product.price.formatted,
                "{originalUnit}" to product.period?.unitName.orEmpty(),
                "{originalUnitAbbreviated}" to product.period?.abbreviatedUnit.orEmpty()
            )
            // A null payment mode selects the standard copy. Each other mode maps to its own
            // variant.
            val config = when (phase.offerPaymentMode) {
                null -> upgradeWallPlansTitleLiteralsConfig.standard
                OfferPaymentMode.FREE_TRIAL -> upgradeWallPlansTitleLiteralsConfig.freeTrial
                OfferPaymentMode.SINGLE_PAYMENT -> upgradeWallPlansTitleLiteralsConfig.payUpFront
                OfferPaymentMode.DISCOUNTED_RECURRING_PAYMENT -> upgradeWallPlansTitleLiteralsConfig.payAsYouGo
            }

            var title = config.title
            var subtitle = config.subtitle
            var cta = config.cta

            // Each placeholder is replaced in all three strings. For example, a first phase of 1
            // week turns the title "{discountQuantity} {discountUnit} free" into "1", then the
            // week plural for 1, then " free".
            injectedData.forEach { (query, value) ->
                title = title.replace(query, value)
                subtitle = subtitle.replace(query, value)
                cta = cta.replace(query, value)
            }
            offers.add(offerMapper.toOffer(product, title, subtitle, cta))
        }
        return offers
    }

    /**
     * Only the period's unit chooses the label here. Its value is ignored.
     */
    val Period.abbreviatedUnit: String
        get() = when (this.unit) {
            Period.Unit.DAY -> context.getString(R.string.offer_abbreviated_unit_day)
            Period.Unit.WEEK -> context.getString(R.string.offer_abbreviated_unit_week)
            Period.Unit.MONTH -> context.getString(R.string.offer_abbreviated_unit_month)
            Period.Unit.YEAR -> context.getString(R.string.offer_abbreviated_unit_year)
            Period.Unit.UNKNOWN -> context.getString(R.string.offer_abbreviated_unit_unknown)
        }

    /**
     * The value serves as both the plural quantity and the format argument. A 3-month period
     * therefore selects the month plural for 3 and can print 3 within it.
     */
    val Period.unitName: String
        get() = when (this.unit) {
            Period.Unit.DAY -> context.resources.getQuantityString(
                R.plurals.offer_unit_day,
                this.value,
                this.value
            )

            Period.Unit.WEEK -> context.resources.getQuantityString(
                R.plurals.offer_unit_week,
                this.value,
                this.value
            )

            Period.Unit.MONTH -> context.resources.getQuantityString(
                R.plurals.offer_unit_month,
                this.value,
                this.value
            )

            Period.Unit.YEAR -> context.resources.getQuantityString(
                R.plurals.offer_unit_year,
                this.value,
                this.value
            )

            Period.Unit.UNKNOWN -> context.resources.getQuantityString(
                R.plurals.offer_unit_unknown,
                this.value,
                this.value
            )
        }

    /**
     * Wraps the callback API as a suspend call that resumes once, from either callback. A null
     * current offering and an empty package list both fail with "No offerings found", so callers
     * never receive an empty list.
     */
    suspend fun fetchPackages(): List<Package> = suspendCoroutine { cont ->
        Purchases.sharedInstance.getOfferingsWith(
            onError = { error ->
                cont.resumeWithException(Throwable(error.message))
            },
            onSuccess = { offerings ->
                val packages = offerings.current?.availablePackages?.takeIf { it.isNotEmpty() }

                if (packages != null) {
                    cont.resume(packages)
                } else {
                    cont.resumeWithException(Throwable("No offerings found"))
                }
            }
        )
    }

    suspend fun fetchStoreProducts(
        productIds: List<String>
    ): List<StoreProduct> = suspendCoroutine { cont ->
        // Query by the part before ':', then keep the configured order by full id
        val rawIds = productIds.map { it.split(":")[0] }
        // For example, the ids "pro:monthly" and "basic" are queried as "pro" and "basic".
        // Afterwards a product is kept only if its id equals the full configured string.
        Purchases.sharedInstance.getProductsWith(
            productIds = rawIds,
            onError = { error -> cont.resumeWithException(Throwable(error.message)) },
            onSuccess = { products ->
                val filteredProducts = mutableListOf<StoreProduct>().apply {
                    // Iterating over the configured ids rather than the results keeps the config
                    // order. Ids with no matching product are dropped, and a repeated id adds the
                    // same product twice.
                    productIds.forEach { productId ->
                        products.firstOrNull { it.id == productId }?.let { this.add(it) }
                    }
                }
                cont.resume(filteredProducts)
            }
        )
    }
}
