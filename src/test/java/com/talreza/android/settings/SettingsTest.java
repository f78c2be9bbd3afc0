/*
 * Drives the Settings tab through AppHost steps and checks each outcome three ways: the current
 * Parse user, the saved session preferences, and the intents the activity starts. Each test first
 * calls startSignedIn or startAnonymous, which set the shared app field that await and started
 * both rely on. await runs the support dispatcher's queued tasks before every check, so work
 * posted by the support SDK is done when the condition is read. started polls Robolectric's record
 * of started activities through the same loop and returns the first one it finds.
 */
package com.talreza.android.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import app.prefs.SessionPrefsImpl;
import app.support.dispatch.FlushTask;
import app.support.dispatch.TaskDispatchers;
import com.helpshift.support.activities.ParentActivity;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.talreza.android.AppHost;
import com.talreza.android.my_products.impl.ui.MyProductsActivity;
import core.AppModule;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Settings tab from the app's start, against the local Parse backend and the billing stand-in (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by whichever start method the test calls; every helper below reads it.
     */
    private AppHost app;
    /**
     * Set only by startSignedIn, so it stays null in anonymous tests.
     */
    private String email;
    private String userId;

    /** Starts the app with the saved credentials of a new account (as after an earlier sign-in), on Settings. */
    private void startSignedIn() throws Exception {
        // The nanoTime suffix makes the address differ on every call, so two runs never ask for
        // the same account.
        email = "settings" + System.nanoTime() + "@test.example";
        // The object id returned here is what the current Parse user must match before the test
        // goes on.
        userId = AppHost.savedAccount(email);
        app = AppHost.start();
        // The null check comes first so getObjectId is never called on a missing user, and the id
        // comparison rejects any other user that is current.
        await(() -> ParseUser.getCurrentUser() != null && userId.equals(ParseUser.getCurrentUser().getObjectId()));
        app.step("click:SettingsFragment");
        // Both the address and the sign-out button must be on screen before a test acts on them.
        await(() -> app.shown(email) && app.shown("settings_sign_out"));
    }

    /** Starts the app as a fresh install (anonymous user), on Settings. */
    private void startAnonymous() throws Exception {
        app = AppHost.startSession();
        app.step("click:SettingsFragment");
    }

    /**
     * Builds the preferences through the app's own module, so the test reads the same store the
     * app writes its session into.
     */
    private static SharedPreferences prefs() {
        Application context = RuntimeEnvironment.getApplication();
        return new AppModule(0).provideSharedPreferences(context);
    }

    /** Server answers and the support SDK's tasks arrive off the main thread: idle until the condition holds (15 s). */
    private void await(BooleanSupplier condition) throws InterruptedException {
        app.await(() -> {
            // The flush runs before the condition on every poll, so the condition sees the result
            // of any support task queued since the last poll.
            TaskDispatchers.instance.execute(new FlushTask(TaskDispatchers.instance));
            return condition.getAsBoolean();
        });
    }

    private Intent started() throws InterruptedException {
        // A one-element array, because the lambda can only capture an effectively final local.
        Intent[] next = new Intent[1];
        // Once an intent is found, the first operand short-circuits, so later polls do not consume
        // another entry from the started-activity queue.
        await(() -> next[0] != null || (next[0] = shadowOf(app.activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void showsTheSignedInAccountAndSignsOutAfterConfirming() throws Exception {
        startSignedIn();
        // These headers appear once the user is signed out (checked after "Yes"), so their absence
        // confirms the signed-in layout.
        assertFalse(app.shown("pro_tools_header") || app.shown("privacy_header"));

        // "No" keeps the account.
        app.step("click:settings_sign_out");
        await(() -> app.shown("Sign out of " + email + "?"));
        app.step("click:No");
        // After "No" the same object id is still current, so the dialog signed nothing out.
        assertTrue(app.shown(email) && userId.equals(ParseUser.getCurrentUser().getObjectId()));

        app.step("click:settings_sign_out");
        app.step("click:Yes");
        await(() -> app.shown("pro_tools_header") && app.shown("privacy_header") && !app.shown(email));
        assertTrue(app.shown("Sign in to keep your designs on every device."));
        // Signing out leaves an anonymous Parse user rather than no user.
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        // The saved credentials are cleared too, so the next start would not sign back in.
        assertFalse(new SessionPrefsImpl(prefs()).hasSavedCredentials());
    }

    @Test
    public void restoreWithNothingBoughtKeepsTheFreePlan() throws Exception {
        startAnonymous();
        app.step("click:Restore purchases");
        // the store answers a restore with nothing bought as a success without a subscription
        await(() -> app.shown("Your purchases were restored."));
        app.step("click:OK");
        // Both entries are still offered after OK, which shows the restore granted no Pro plan.
        assertTrue(app.shown("Restore purchases") && app.shown("Upgrade to Pro"));
    }

    @Test
    public void deleteAccountMailsSupportWithTheUserId() throws Exception {
        startSignedIn();
        app.step("click:settings_delete_account");
        await(() -> app.shown("Yes"));
        app.step("click:Yes");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail request travels inside the chooser as its EXTRA_INTENT, so it is unwrapped
        // before its fields are checked.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A bare "mailto:" leaves the recipient to EXTRA_EMAIL while still limiting the chooser to
        // apps that handle mailto.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Account deletion request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body carries the object id from savedAccount, so support can find the account to
        // delete.
        assertEquals("User id: " + userId, mail.getStringExtra(Intent.EXTRA_TEXT));
        // The request signs the account out.
        await(() -> app.shown("pro_tools_header") && !app.shown(email));
    }

    @Test
    public void privacyAndMyProductsLinksOpenTheirPages() throws Exception {
        startAnonymous();
        app.step("click:Privacy policy");
        Intent privacy = started();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.app.example/privacy", privacy.getDataString());

        app.step("click:settings_my_products");
        Intent myProducts = started();
        // The link may be an implicit intent, so the test compares the activity it resolves to
        // rather than its component.
        assertEquals(MyProductsActivity.class.getName(),
                app.activity.getPackageManager().resolveActivity(myProducts, 0).activityInfo.name);
    }

    @Test
    public void contactUsAndFaqOpenTheSupportScreens() throws Exception {
        startAnonymous();
        app.step("click:settings_contact_us");
        Intent contactUs = started();
        assertEquals(ParentActivity.class.getName(), contactUs.getComponent().getClassName());
        // The -1 default makes a missing extra fail; 1 is the value this button sets, and the FAQ
        // button below sets 0.
        assertEquals(1, contactUs.getIntExtra("support_mode", -1));

        app.step("click:card_avatar_image");
        Intent faq = started();
        assertEquals(ParentActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(0, faq.getIntExtra("support_mode", -1));
        // Nothing is left in the queue, so each click started exactly one screen.
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }
}
