package repository

import app.benefits.BenefitSection
import app.benefits.Offer
import result.Result

/** What the paywall shows: the plans on offer and the benefits of subscribing. */
interface SubscriptionRepository {
    suspend fun fetchOfferList(): Result<List<Offer>>
    suspend fun fetchBenefitsList(): Result<BenefitSection>
}
