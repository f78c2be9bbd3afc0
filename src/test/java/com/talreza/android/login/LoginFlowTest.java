/*
 * Runs the login sheet and sign-out from the Settings tab under Robolectric. Before each test,
 * start() clears the recorded Flurry events, starts a session and opens Settings. The test signs
 * up with a fresh address, checks that the anonymous user became the account and that the trackers
 * received its id and email, then signs out and signs back in after one rejected password.
 */
package com.talreza.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.parse.ParseUser;
import com.talreza.android.AppHost;
import com.urbanairship.UAirship;
import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login sheet and Settings tab from the app's start, against the local Parse backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private AppHost app;

    @Before
    public void start() throws Exception {
        // Cleared first, so logged() sees only events from this test.
        FlurryAgent.getEvents().clear();
        app = AppHost.startSession();
        app.step("click:SettingsFragment");
    }

    private boolean logged(String event) {
        // Scans every recorded event for one with this name.
        for (Pair<String, ?> sent : FlurryAgent.getEvents()) if (sent.getFirst().equals(event)) return true;
        return false;
    }

    private void submit(String email, String password, String button) {
        app.step("type:login_email_input=" + email);
        app.step("type:login_password_input=" + password);
        app.step("click:" + button);
    }

    @Test
    public void signUpSignOutSignIn() throws Exception {
        // nanoTime keeps the address unused across runs against the same backend.
        String email = "garden" + System.nanoTime() + "@test.example";
        // Read before sign-up, because the account must keep this id.
        String anonymousId = ParseUser.getCurrentUser().getObjectId();

        app.step("click:privacy_header");
        // A password shorter than 8 characters brings up an error dialog.
        submit(email, "short", "login_sign_up_button");
        app.await(() -> app.shown("The password needs at least 8 characters."));
        app.step("click:OK");
        app.signUp(email);
        app.await(() -> app.shown(email) && app.shown("settings_sign_out"));
        // The anonymous user became the account; its identity and the sign-up reached the trackers.
        assertEquals(anonymousId, ParseUser.getCurrentUser().getObjectId());
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
        app.await(() -> anonymousId.equals(FlurryAgent.getUserId())
                && UAirship.shared().getContact().getEmails().containsKey(email));
        assertEquals(anonymousId, UAirship.shared().getContact().getNamedUserId());
        assertTrue(logged("Account SignedUp") && logged("AccountWall Dismissed"));

        app.step("click:settings_sign_out");
        app.await(() -> app.shown("Sign out of " + email + "?"));
        app.step("click:Yes");
        app.await(() -> app.shown("pro_tools_header") && !app.shown(email));
        // After sign-out the current user has no name, or another one, but not this email.
        assertTrue(ParseUser.getCurrentUser().getUsername() == null || !email.equals(ParseUser.getCurrentUser().getUsername()));

        app.step("click:pro_tools_header");
        submit(email, "wrong-password", "login_sign_in_button");
        app.await(() -> app.shown("Invalid username/password."));
        app.step("click:OK");
        submit(email, "secret123", "login_sign_in_button");
        app.await(() -> app.shown(email) && app.shown("settings_sign_out"));
        // The right password signs in to the same object id the anonymous user had.
        assertEquals(anonymousId, ParseUser.getCurrentUser().getObjectId());
        assertTrue(logged("Account SignedIn"));
    }
}
