/*
 * Checks the two gates ProductActionRepository puts before product actions. It runs over a real
 * PurchaseRepositoryImpl and hand-made fakes: a feature manager that throws until the subscribed
 * or registered flag is set, a resolver where "seating" sits under the paid "furniture", and a
 * navigator that only records where it was sent. Each test calls the gate and checks whether the
 * callback ran and which screens were asked for. It then flips a flag and calls again.
 */
package favorite.model

import analytics2.AnalyticsHandler
import app.analytics.TrackableEvent
import app.features.Destination
import app.features.Feature
import app.features.FeatureException
import app.postaction.ActionCallback
import app.postaction.ActionNavigator
import app.postaction.PendingActionStore
import app.purchase.PurchaseRepositoryImpl
import app.subscription.feature.FeatureManager
import catalog.TextResolver
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.ProductCategory
import com.talreza.android.base.navigation.postAction.PostActionType
import java.util.Date
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paid-product and favourites gates in front of the product panel's actions. */
@RunWith(RobolectricTestRunner::class)
class ProductGateTest {
    /**
     * The fakes read this on each call, so setting it mid-test changes the next decision; JUnit
     * builds a new instance per test, so each test starts unsubscribed and unregistered.
     */
    private var subscribed = false
    private var registered = false
    private val navigations = mutableListOf<PostActionType>()

    private val features = object : FeatureManager {
        override fun requireProSubscription() {
            if (!subscribed) throw FeatureException.FeatureFailure("no subscription")
        }
        override fun isPerProductBilling() = true
        override fun hasSubscription() = subscribed
        override fun checkFeatureRule(feature: Feature, count: Int) {
            // Features ranked above ANONYMOUS fail with a login error until registered is set; the
            // count argument is ignored.
            if (feature.account > app.features.AccountType.ANONYMOUS && !registered) throw FeatureException.FeatureError("login")
        }
        // flowOf captures the flag when called, so a flow taken before subscribing keeps reporting
        // a free user.
        override fun observeFreeUser() = flowOf(!subscribed)
    }
    private val furniture = category("furniture", null, "PAID")
    private val categories = object : TextResolver {
        override fun findCategory(id: String): ProductCategory? =
            listOf(furniture, category("seating", "furniture", null)).firstOrNull { it.id == id }
    }
    private val navigator = object : ActionNavigator {
        override val store = object : PendingActionStore {
            override var action: ActionCallback? = null
            override fun clear() { action = null }
        }
        // Records the type but never runs the callback, so a refused action stays unrun.
        override fun navigate(action: ActionCallback, postActionType: PostActionType) { navigations += postActionType }
    }
    private val analytics = object : AnalyticsHandler {
        override fun trackEvent(event: TrackableEvent) = Unit
        override fun reportError(error: Throwable) = Unit
        override fun observeDesigns(id: String) = Unit
    }
    private val gate = ProductActionRepository(PurchaseRepositoryImpl(features, categories), features, analytics, navigator)

    private fun category(id: String, parent: String?, billing: String?) =
        ImageProductCategory(id, Date(0), Date(0), id, 1, "thumb", parent, billing)

    private fun product(name: String, categoryId: String, billing: String?) =
        ImageProduct(name, Date(0), Date(0), name, null, 1, "thumb", "image", categoryId, billing, false)

    /**
     * True only if the gate ran the callback before returning.
     */
    private fun runs(product: ImageProduct): Boolean {
        var ran = false
        gate.runIfPaidProduct(product, object : ActionCallback { override fun invoke() { ran = true } })
        return ran
    }

    @Test
    fun paidProductIsRefusedToAFreeUserAndOpensThePaywall() {
        assertFalse(runs(product("Palm", "trees", "PAID")))
        // no billing of its own: the paid parent category decides
        assertFalse(runs(product("Bench", "seating", null)))
        assertEquals(listOf(PostActionType.SUBSCRIPTION, PostActionType.SUBSCRIPTION), navigations)
        assertNotNull(gate.subscriptionAnalytics.value)

        // Oak has no billing and "trees" resolves to nothing, so nothing paid is found and it runs
        // for a free user.
        assertTrue(runs(product("Oak", "trees", null)))
        subscribed = true
        assertTrue(runs(product("Palm", "trees", "PAID")))
    }

    @Test
    fun favouriteToggleNeedsAnAccount() {
        var toggled = false
        val toggle = object : ActionCallback { override fun invoke() { toggled = true } }
        gate.checkFeatureAndRun(Feature.Favorites, source = Destination.FAVORITES, block = toggle)
        assertFalse(toggled)
        assertEquals(listOf(PostActionType.LOGIN_ACCOUNT), navigations)
        registered = true
        gate.checkFeatureAndRun(Feature.Favorites, source = Destination.FAVORITES, block = toggle)
        assertTrue(toggled)
    }
}
