/*
 * Checks the user session the app sets up at start, under Robolectric against a Parse server
 * restarted before each test. A fresh install must end with an anonymous user that the server
 * accepts, and saved credentials must log that account in.
 */
package com.talreza.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseTestSupport;
import com.parse.ParseUser;
import com.talreza.android.AppHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user session at the app's start (ParseUserServiceInitializer), against the local Parse backend. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void parse() {
        ParseTestSupport.restart();
    }

    @Test
    public void freshInstallEndsWithAnonymousUserOnServer() throws Exception {
        AppHost.startSession();
        ParseUser user = ParseUser.getCurrentUser();
        assertTrue(ParseAnonymousUtils.isLinked(user));
        // The server knows the session.
        assertEquals(user.getObjectId(), ParseUser.become(user.getSessionToken()).getObjectId());
    }

    @Test
    public void savedCredentialsLogThatUserIn() throws Exception {
        String email = "saved" + System.nanoTime() + "@test.example";
        // savedAccount returns the object id to expect, and start() must then log in as that user
        // with no sign-in step.
        String id = AppHost.savedAccount(email);

        AppHost app = AppHost.start();
        app.await(() -> ParseUser.getCurrentUser() != null && id.equals(ParseUser.getCurrentUser().getObjectId()));
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
    }
}
