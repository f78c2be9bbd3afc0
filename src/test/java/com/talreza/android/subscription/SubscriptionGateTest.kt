/*
 * Wires the real billing chain by hand — Purchases, then DefaultSubscriptionRepository over
 * RevenueDataSource, then DefaultSubscriptionService — and puts FeatureManagerImp on top, with
 * fixed in-memory user and remote-config objects. Both coroutine contexts are
 * Dispatchers.Unconfined, so the service and gate run their work on the calling thread until its
 * first suspension. The test first shows that the gate refuses everything for a free user. It then
 * grants Pro on the shared Purchases instance and waits for the gate to see it.
 */
package com.talreza.android.subscription

import app.billing.revenuecat.RevenueDataSource
import app.features.Feature
import app.features.FeatureException
import app.identity.AppsFlyerIdProvider
import app.identity.DeviceIdProvider
import app.identity.FirebaseIdProvider
import app.subscription.feature.FeatureManagerImp
import app.subscription.remoteconfig.RemoteConfigDataSource
import app.user.UserRepository
import billing.subscription.DefaultSubscriptionRepository
import billing.subscription.DefaultSubscriptionService
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.grantForTesting
import com.talreza.android.subscription.feature.remote.config.model.BillingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import user.DesignItem

/** The feature gate reads the billing status: the stand-in answers unpaid until test code grants Pro. */
// A plain Application: the test wires the billing chain and the gate itself.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionGateTest {
    /**
     * The id "u1" is what Purchases must report as its app user id before the checks start.
     */
    private val user = DesignItem("u1", "gate@test.example", "r:token", true, null)

    private val users = object : UserRepository {
        // Each call returns a new flow that holds the same user; every other operation succeeds.
        override suspend fun currentUser(): StateFlow<DesignItem?> = MutableStateFlow(user)
        override suspend fun login(email: String, password: String) = Result.Success(user)
        override suspend fun forgotPassword(email: String) = Result.Success(true)
        override suspend fun signUp(email: String, password: String, optIn: Boolean) = Result.Success(user)
        override suspend fun createAnonymousUser() = true
        override suspend fun signOut() = Result.Success(true)
    }

    /**
     * Free limits are 10 layers and 2 designs, and the pass limits are 50 and 4; a null billing
     * config leaves the gate with no remote billing setting.
     */
    private val limits = object : RemoteConfigDataSource {
        override suspend fun getMaxLayers() = 10
        override suspend fun getConsumePassMaxLayers() = 50
        override suspend fun getBillingConfig(): BillingConfig? = null
        override suspend fun getMaxDesigns() = 2
        override suspend fun getConsumePassMaxDesigns() = 4
    }

    private fun await(condition: () -> Boolean) {
        // Up to 100 polls 50 ms apart (about 5 s); the final assert reports the timeout as a
        // failure.
        for (i in 0 until 100) if (condition()) return else Thread.sleep(50)
        assertTrue(condition())
    }

    @Test
    fun gateOpensOnlyWithPro() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        Purchases.configure(PurchasesConfiguration.Builder(context, "test").build())
        val billing = DefaultSubscriptionRepository(
            RevenueDataSource(AppsFlyerIdProvider(context), DeviceIdProvider(context), FirebaseIdProvider(context)))
        val gate = FeatureManagerImp(DefaultSubscriptionService(users, billing, Dispatchers.Unconfined), users, limits,
            CoroutineScope(Dispatchers.Unconfined))
        // Waits until Purchases is identified as the test user, so the billing status read below
        // belongs to "u1".
        await { Purchases.sharedInstance.appUserID == "u1" }

        // Free: pro features and a third saved design are refused; restore finds nothing.
        assertThrows(FeatureException.FeatureFailure::class.java) { gate.requireProSubscription() }
        assertThrows(FeatureException.FeatureFailure::class.java) { gate.checkFeatureRule(Feature.MyProducts, 0) }
        // A count of 2 already equals the free design limit of 2, so one more is refused.
        assertThrows(FeatureException.FeatureFailure::class.java) { gate.checkFeatureRule(Feature.SaveDesign, 2) }
        // The cast throws if restore does not return Success, which also fails the test.
        assertFalse((billing.restore() as Result.Success).data.active)
        assertFalse(gate.hasSubscription())

        Purchases.sharedInstance.grantForTesting("Pro", "com.talreza.subscription.pro:monthly")
        // The grant reaches the gate asynchronously, so this polls rather than checking once.
        await { gate.hasSubscription() }
        gate.requireProSubscription()
        gate.checkFeatureRule(Feature.MyProducts, 0)
        // A count of 20 is above both the free limit (2) and the pass limit (4), so passing shows
        // that Pro lifts the design cap.
        gate.checkFeatureRule(Feature.SaveDesign, 20)
    }
}
