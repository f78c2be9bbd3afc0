/*
 * Starts a signed-in session, moves to the settings tab, and reads back the event names each
 * analytics library recorded. The event test clears every list and opens and closes the paywall
 * from the support header, expecting both paywall events in each tracker. It then switches
 * analytics consent off and expects every list to stay empty after the same round trip. The other
 * tests check that a saved account's id and email reach the trackers after sign-in. They also
 * check that the attribution id and conversion data land on the Parse installation and that the
 * device ids reach billing.
 */
package com.talreza.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseInstallation;
import com.revenuecat.purchases.Purchases;
import com.talreza.android.AppHost;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events from the app's jobs reach every tracker stand-in under their mapped names, unless analytics consent is off;
 * the user's identity reaches them; the background jobs of the start (attribution, ids) run. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Set by start(), which every test calls first, because all helpers below read it.
     */
    private AppHost app;

    private final Context context = RuntimeEnvironment.getApplication();

    private void start() throws Exception {
        app = AppHost.startSession();
        app.step("click:SettingsFragment");
    }

    /** Every event name each tracker recorded, tracker by tracker. */
    private List<List<String>> sent() {
        // The order is Flurry, Firebase, Facebook, AppsFlyer, Airship. The assertions loop over
        // all of them alike, and a failure prints the offending list.
        List<List<String>> all = new ArrayList<>();
        all.add(names(FlurryAgent.getEvents()));
        all.add(names(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents()));
        all.add(names(AppEventsLogger.getEvents()));
        all.add(names(AppsFlyerLib.getInstance().getEvents()));
        // Airship keeps CustomEvent objects rather than name pairs, so their names are gathered
        // separately.
        List<String> airship = new ArrayList<>();
        for (CustomEvent event : UAirship.shared().getAnalytics().getEvents()) airship.add(event.getEventName());
        all.add(airship);
        return all;
    }

    /**
     * Keeps the first element of each pair, the event name, and drops whatever the second holds.
     */
    private static List<String> names(List<? extends Pair<String, ?>> events) {
        List<String> names = new ArrayList<>();
        for (Pair<String, ?> event : events) names.add(event.getFirst());
        return names;
    }

    /**
     * Empties the same five lists that sent() reads, so events from the start or from earlier
     * tests in this JVM are not counted.
     */
    private void clear() {
        FlurryAgent.getEvents().clear();
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents().clear();
        AppEventsLogger.getEvents().clear();
        AppsFlyerLib.getInstance().getEvents().clear();
        UAirship.shared().getAnalytics().getEvents().clear();
    }

    private void openAndClosePaywall() throws Exception {
        app.step("click:support_header");
        // The helper waits for the close control before clicking it, and afterwards until it is
        // gone. Both paywall events are then in place before the lists are read.
        app.await(() -> !app.find("subscription_close").isEmpty());
        app.step("click:subscription_close");
        app.await(() -> app.find("subscription_close").isEmpty());
    }

    @Test
    public void paywallEventsReachTrackersUnlessConsentIsOff() throws Exception {
        start();
        clear();
        openAndClosePaywall();
        for (List<String> tracker : sent()) {
            // A tracker may get either the spaced or the underscored form of the name, so both are
            // accepted.
            assertTrue(tracker.toString(), tracker.contains("PayWall Shown") || tracker.contains("PayWall_Shown"));
            assertTrue(tracker.toString(), tracker.contains("PayWall Dismissed") || tracker.contains("PayWall_Dismissed"));
        }

        // Switches consent off. clear() runs only after this, so nothing sent before the switch
        // takes effect is counted.
        app.step("click:settings_analytics");
        clear();
        openAndClosePaywall();
        // With consent off, the whole paywall round trip must leave every tracker's list empty.
        for (List<String> tracker : sent()) assertTrue(tracker.toString(), tracker.isEmpty());
        // Consent back on (the stand-ins keep their switches for the rest of the JVM).
        app.step("click:settings_analytics");
    }

    @Test
    public void signedInUserIdentityReachesTrackers() throws Exception {
        // An account whose saved credentials the session job signs in with at the start.
        String email = "tracked" + System.nanoTime() + "@test.example";
        // The nanoTime suffix gives each run a fresh address. The returned id is the value every
        // tracker must end up holding.
        String id = AppHost.savedAccount(email);

        start();
        // Polls until all four trackers report the id, because the sign-in happens after start()
        // returns.
        app.await(() -> id.equals(FlurryAgent.getUserId()) && id.equals(AppsFlyerLib.getInstance().getCustomerUserId())
                && id.equals(FirebaseAnalytics.getInstance(context).getUserId())
                && id.equals(UAirship.shared().getContact().getNamedUserId()));
        // The address itself must also reach the Airship contact.
        assertTrue(UAirship.shared().getContact().getEmails().containsKey(email));
    }

    @Test
    public void attributionAndIdsAreStoredFromTheStart() throws Exception {
        start();
        // The UID for this device is the value the installation and billing checks compare
        // against.
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        // AppsFlyer: its UID is kept on the installation, and conversion data it reports lands there too.
        assertEquals(uid, ParseInstallation.getCurrentInstallation().getString("appsflyer_uid"));
        // Calls the app's registered conversion listener directly with one attribute. Its map must
        // be copied onto the installation under appsflyer_attribution.
        AppsFlyerLib.getInstance().getConversionListener().onConversionDataSuccess(Collections.singletonMap("media_source", "garden_ads"));
        assertEquals("garden_ads", ParseInstallation.getCurrentInstallation().getMap("appsflyer_attribution").get("media_source"));
        // The id providers hand their ids to billing.
        app.await(() -> uid.equals(Purchases.getSharedInstance().getAppsflyerID())
                && Purchases.getSharedInstance().getFbAnonymousID() != null
                && Purchases.getSharedInstance().getFirebaseAppInstanceID() != null);
    }
}
