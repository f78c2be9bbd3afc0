/*
 * Tests the paywall reached from Settings and offered at launch, checking both the screen and the
 * analytics events recorded through FlurryAgent. The event list is cleared before each test, and
 * logged scans it by event name. A purchase on the unpaid billing setup fails, and a restore finds
 * nothing. Granting Pro on the shared Purchases instance before a later start is what hides the
 * launch paywall.
 */
package com.talreza.android.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.flurry.android.FlurryAgent;
import com.revenuecat.purchases.BillingTestSupportKt;
import com.revenuecat.purchases.Purchases;
import com.talreza.android.AppHost;
import com.talreza.android.R;
import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paywall from the app's start, with the billing stand-in (unpaid unless this test grants Pro). */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    private AppHost app;

    @Before
    public void start() throws Exception {
        // Cleared before the session starts, so logged only sees events from this test.
        FlurryAgent.getEvents().clear();
        app = AppHost.startSession();
    }

    private boolean logged(String event) {
        // Returns on the first pair whose name matches; anything after it is ignored.
        for (Pair<String, ?> sent : FlurryAgent.getEvents()) if (sent.getFirst().equals(event)) return true;
        return false;
    }

    @Test
    public void paywallOffersPlansButPurchaseAndRestoreLeaveTheUserFree() throws Exception {
        app.step("click:SettingsFragment");
        app.step("click:support_header");
        // Waits for both plan prices, which arrive after the paywall's text.
        app.await(() -> app.shown("Save as many garden designs as you like") && app.shown("USD 9.99") && app.shown("USD 49.99"));
        assertTrue(logged("PayWall Shown"));

        app.step("click:Subscribe for USD 9.99 / mo");
        // Waiting for the failure event, not a fixed delay, gives the purchase flow time to finish
        // before the other events are checked.
        app.await(() -> logged("Subscription Purchase Failed"));
        assertTrue(logged("Subscription Purchase Started"));
        assertFalse(logged("Subscription Purchase Succeeded"));
        app.step("click:Restore purchases");
        app.await(() -> logged("Subscription Restored"));

        app.step("click:USD 49.99");
        // Picking the yearly plan relabels the subscribe button with its price and period.
        app.await(() -> app.shown("Subscribe for USD 49.99 / yr"));
        app.step("click:subscription_tnc_text");
        // getNextStartedActivity removes the intent it returns, so each assertion reads the page
        // opened by the click just before it.
        assertEquals(app.activity.getString(R.string.subscription_terms_url), shadowOf(app.activity).getNextStartedActivity().getDataString());
        app.step("click:subscription_privacy_text");
        assertEquals(app.activity.getString(R.string.subscription_privacy_url), shadowOf(app.activity).getNextStartedActivity().getDataString());

        app.step("click:subscription_close");
        app.await(() -> !app.shown("subscription_close") && app.shown("support_header"));
    }

    @Test
    public void launchOffersThePaywallOnlyToAFreeUser() throws Exception {
        // The first launch offers nothing; the next one does, while the user is free.
        app = AppHost.start();
        app.await(() -> app.shown("subscription_close"));
        app.step("click:subscription_close");

        // Pro is granted before the third start, so that launch sees a paid user.
        BillingTestSupportKt.grantForTesting(Purchases.getSharedInstance(), "Pro", "com.talreza.subscription.pro:monthly");
        app = AppHost.start();
        // The check below is for an absence, which an await would pass at once; a fixed 40 × 50 ms
        // of idling lets a paywall appear if it is going to.
        for (int i = 0; i < 40; i++) {
            app.idle();
            Thread.sleep(50);
        }
        assertFalse(app.screen(), app.shown("subscription_close"));
        app.step("click:SettingsFragment");
        app.await(() -> app.shown("settings_sign_out") || app.shown("pro_tools_header"));
        // The paywall entry used in the first test is hidden for a Pro user.
        assertFalse(app.screen(), app.shown("support_header"));
    }
}
