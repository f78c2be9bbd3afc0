package com.talreza.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.prefs.SessionPrefsImpl;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseTestSupport;
import com.parse.ParseUser;
import com.talreza.android.AppHost;
import core.AppModule;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user session at the app's start (ParseUserServiceInitializer), against the local Parse backend. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private AppHost app;

    @Before
    public void parse() {
        ParseTestSupport.restart();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            if (app != null) app.idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean signedIn() {
        ParseUser user = ParseUser.getCurrentUser();
        return user != null && user.getObjectId() != null;
    }

    @Test
    public void freshInstallEndsWithAnonymousUserOnServer() throws Exception {
        app = AppHost.start();
        await(SessionTest::signedIn);
        ParseUser user = ParseUser.getCurrentUser();
        assertTrue(ParseAnonymousUtils.isLinked(user));
        // The server knows the session.
        assertEquals(user.getObjectId(), ParseUser.become(user.getSessionToken()).getObjectId());
    }

    @Test
    public void savedCredentialsLogThatUserIn() throws Exception {
        String email = "saved" + System.nanoTime() + "@test.example";
        ParseUser account = new ParseUser();
        account.setUsername(email);
        account.setPassword("secret123");
        account.setEmail(email);
        account.signUp();
        String id = account.getObjectId();
        ParseUser.logOut();
        Application context = RuntimeEnvironment.getApplication();
        new SessionPrefsImpl(new AppModule(0).provideSharedPreferences(context)).saveCredentials(email, "secret123");

        app = AppHost.start();
        await(() -> signedIn() && id.equals(ParseUser.getCurrentUser().getObjectId()));
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
    }
}
