package mapper

import app.benefits.Benefit
import app.benefits.BenefitSection
import app.benefits.Offer
import com.revenuecat.purchases.models.StoreProduct
import com.talreza.android.base.config.model.UpgradeWallConfig

/** Turns upgrade-wall config and store products into what the paywall lists. */
class OfferMapper {
    fun toBenefitSection(config: UpgradeWallConfig) =
        BenefitSection(config.title, config.benefits.map { Benefit(it.title, it.subtitle) })

    // The title line is shown only when the copy gives one.
    fun toOffer(product: StoreProduct, title: String, subtitle: String, cta: String) = Offer(
        product = product,
        title = title,
        subtitle = subtitle,
        displayPrice = product.price.formatted,
        price = product.price.amountMicros / 1_000_000f,
        displayTotal = title.isNotBlank(),
        buttonText = cta,
    )
}
