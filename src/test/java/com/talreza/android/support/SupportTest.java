/*
 * Drives the support SDK's chat and FAQ through AppHost, then starts each support screen by hand
 * from the intent the app recorded. An HTTP admin API on the support server switches it offline,
 * lists filed issues, and posts replies as support. waitFor is the single polling loop: it runs
 * the SDK's queued tasks, idles the main looper, then tests the condition. sheet, messageRow and
 * retryButton read the open chat's message list. rows and row read the FAQ list, and both force a
 * layout first, because the list has no children until it is laid out.
 */
package com.talreza.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.activities.ParentActivity;
import com.talreza.android.AppHost;
import com.talreza.android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account.UserRecord;
import app.flow.Message2;
import app.init.Core;
import app.support.dispatch.FlushTask;
import app.support.dispatch.TaskDispatchers;
import app.support.sdk.SdkRegistry;
import conversation.ConversationManager;
import conversation.ui.ConversationSheetView;
import com.helpshift.support.conversations.ConversationalFragment;
import lifecycle.LifecycleTracker;

/**
 * Contact us, the unread badge and the FAQ from the app's start, against the support server
 * replacement (stubs/support/server.js) run by run.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private static String base;

    @Before
    public void serverOnline() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        base = app.getString(R.string.support_scheme) + "://" + app.getString(R.string.support_domain);
        // Forcing the server online first means a test that ended offline cannot affect the next
        // one.
        admin("POST", "/admin/offline", "{\"offline\":false}");
    }

    /** The app goes to the background, so the SDK stops polling the server; the server is left online. */
    @After
    public void background() throws Exception {
        LifecycleTracker.instance.onBackground();
        admin("POST", "/admin/offline", "{\"offline\":false}");
    }

    @Test
    public void contactUsSendsMessageAndReplyRaisesBadge() throws Exception {
        AppHost app = AppHost.start();
        app.step("click:helpship_button");
        ActivityController<ParentActivity> chat = started(app);
        String question = "Where do I find my saved designs? " + System.nanoTime(); // the server keeps earlier runs'
        send(chat.get(), question);

        JSONObject issue = waitForIssue(question);
        // A message counts as sent once it has a server id and is the user's own, not a support
        // reply.
        waitFor("the message shows as sent", () -> {
            Message2 last = lastMessage(chat.get());
            return last != null && last.serverId != null && !last.isAdmin;
        });

        // The chat is closed before the reply is posted, so the reply arrives while the main
        // activity, which holds the badge, is in front.
        chat.pause().stop().destroy();
        admin("POST", "/admin/issues/" + issue.getString("id") + "/messages/", "{\"body\":\"In the Designs tab.\"}");
        waitFor("the badge shows one unread reply", () -> {
            // Each poll advances the main looper by one poll interval, so the SDK's delayed poll
            // fires without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConversationManager.POLL_INTERVAL_MS));
            TextView badge = (TextView) app.activity.findViewById(R.id.helpship_badge_unread_messages);
            // contentEquals is used because getText returns a CharSequence, not a String.
            return badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText());
        });

        // Opening the conversation shows the reply and clears the badge.
        app.step("click:helpship_button");
        // The second click records a new intent, and started consumes it to build a fresh chat
        // screen.
        ActivityController<ParentActivity> again = started(app);
        waitFor("the reply is shown", () -> {
            Message2 last = lastMessage(again.get());
            return last != null && last.isAdmin && "In the Designs tab.".equals(last.body);
        });
        waitFor("the badge is cleared", () ->
                app.activity.findViewById(R.id.helpship_badge_unread_messages).getVisibility() != View.VISIBLE);
    }

    @Test
    public void failedSendIsRetried() throws Exception {
        AppHost app = AppHost.start();
        // The server goes offline after start but before the chat opens, so the first send fails.
        admin("POST", "/admin/offline", "{\"offline\":true}");
        app.step("click:helpship_button");
        ActivityController<ParentActivity> chat = started(app);
        String question = "Is anyone there? " + System.nanoTime();
        send(chat.get(), question);
        waitFor("the message offers a retry", () -> retryButton(chat.get()) != null);
        assertEquals("Not sent", ((TextView) messageRow(chat.get()).findViewById(R.id.hs__message_status)).getText().toString());

        admin("POST", "/admin/offline", "{\"offline\":false}");
        // The retry is pressed only after the server is back online; waitForIssue then proves the
        // server stored the message.
        retryButton(chat.get()).performClick();
        waitForIssue(question);
        waitFor("the retry button is gone", () -> retryButton(chat.get()) == null);
    }

    @Test
    public void faqListsAndSearchesServedQuestions() throws Exception {
        AppHost app = AppHost.start();
        app.step("click:SettingsFragment");
        app.step("click:card_avatar_image"); // the FAQ button
        ActivityController<ParentActivity> faq = started(app);
        RecyclerView list = faq.get().findViewById(R.id.hs__faq_list);
        waitFor("the sections are listed", () -> rows(list).contains("Getting started") && rows(list).contains("Products"));

        row(list, "Products").performClick();
        assertTrue(rows(list), rows(list).contains("Can I add my own products?"));

        ((EditText) faq.get().findViewById(R.id.hs__search_query)).setText("password");
        // Each row's text ends with "|", so this string means the search left exactly one row.
        assertEquals("How do I reset my password?|", rows(list));
        row(list, "How do I reset my password?").performClick();
        TextView body = faq.get().findViewById(R.id.hs__question_body);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(body.getText().toString().contains("Forgot password"));
    }

    @Test
    public void conversationIsFiledUnderTheSignedInUserUntilSignOut() throws Exception {
        String email = "support" + System.nanoTime() + "@test.example";
        String userId = AppHost.savedAccount(email);
        AppHost app = AppHost.start();
        // The support SDK takes over the account asynchronously after start, so the chat is opened
        // only once the active user's identifier matches.
        waitFor("the account is the support user", () -> userId.equals(supportUser().identifier));
        app.step("click:helpship_button");
        ActivityController<ParentActivity> chat = started(app);
        String question = "Can support see my account? " + System.nanoTime();
        send(chat.get(), question);
        JSONObject issue = waitForIssue(question);
        assertEquals(userId, issue.getString("user_id"));
        assertEquals(email, issue.getString("email"));

        // Signing out in Settings hands the support SDK over from the account.
        chat.pause().stop().destroy();
        app.step("click:SettingsFragment");
        waitFor("sign out is offered", () -> app.shown("settings_sign_out"));
        app.step("click:settings_sign_out");
        waitFor("sign out asks", () -> app.shown("Yes"));
        app.step("click:Yes");
        // Both the identifier and the email must change, so a user that kept either one still
        // fails.
        waitFor("the account is no longer the support user", () -> !userId.equals(supportUser().identifier)
                && !email.equals(supportUser().email));
    }

    // --- helpers

    /** The support SDK's active user. */
    private static UserRecord supportUser() {
        // The cast to Core reaches the user store and throws if the registered core is another
        // type.
        return ((Core) SdkRegistry.core).userStore.getActiveUser();
    }

    private static ActivityController<ParentActivity> started(AppHost app) throws Exception {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes what it returns, so a null poll consumes nothing and the
        // loop keeps waiting.
        waitFor("a support screen is started", () -> (intent[0] = shadowOf(app.activity).getNextStartedActivity()) != null);
        assertEquals(ParentActivity.class.getName(), intent[0].getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and fragment
        // exist before the test uses them.
        return Robolectric.buildActivity(ParentActivity.class, intent[0]).setup();
    }

    private static void send(ParentActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.hs__messageText)).setText(text);
        chat.findViewById(R.id.hs__sendMessageBtn).performClick();
    }

    private static ConversationSheetView sheet(ParentActivity chat) {
        // The cast fails if the container holds any fragment other than the conversation.
        return ((ConversationalFragment) chat.getSupportFragmentManager().findFragmentById(R.id.hs__fragment_container)).w0;
    }

    private static Message2 lastMessage(ParentActivity chat) {
        java.util.List<Message2> messages = sheet(chat).adapter.messages;
        // Returns null for an empty list, so callers' null checks also cover a chat with no
        // messages yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private static View messageRow(ParentActivity chat) {
        RecyclerView list = sheet(chat).messageList;
        // RecyclerView binds children only when measured and laid out, so an exact 480 × 1600 pass
        // is forced first.
        layout(list);
        // The last child is the newest message row; null when nothing is bound.
        return list.getChildCount() == 0 ? null : list.getChildAt(list.getChildCount() - 1);
    }

    private static View retryButton(ParentActivity chat) {
        View row = messageRow(chat);
        View retry = row == null ? null : row.findViewById(R.id.hs__message_retry);
        // Returns the button only while it is visible, so null means no retry is offered.
        return retry != null && retry.getVisibility() == View.VISIBLE ? retry : null;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /** The rows' texts, each followed by "|". */
    private static String rows(RecyclerView list) {
        layout(list);
        StringBuilder out = new StringBuilder();
        // Every child is cast to TextView; a row of another view type would throw here.
        for (int i = 0; i < list.getChildCount(); i++) out.append(((TextView) list.getChildAt(i)).getText()).append('|');
        return out.toString();
    }

    private static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i)).getText())) return list.getChildAt(i);
        }
        // The failure message lists the rows that were present.
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** Lets the SDK worker and the main thread run until the condition holds (15 s at most). */
    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // 300 rounds with a 50 ms sleep make about 15 s; each round flushes SDK tasks and idles
        // the main looper before testing.
        for (int i = 0; i < 300; i++) {
            TaskDispatchers.instance.execute(new FlushTask(TaskDispatchers.instance));
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting until " + what);
    }

    private static JSONObject waitForIssue(String body) throws Exception {
        JSONObject[] found = new JSONObject[1];
        waitFor("the server has \"" + body + "\"", () -> {
            try {
                // Every poll fetches the full issue list, because the server keeps issues from
                // earlier runs.
                JSONArray issues = new JSONObject(admin("GET", "/admin/issues/", null)).getJSONArray("issues");
                for (int i = 0; i < issues.length(); i++) {
                    JSONArray messages = issues.getJSONObject(i).getJSONArray("messages");
                    for (int j = 0; j < messages.length(); j++) {
                        // The loops never break, so if the text occurs in several issues, the last
                        // one found wins.
                        if (body.equals(messages.getJSONObject(j).getString("body"))) found[0] = issues.getJSONObject(i);
                    }
                }
                return found[0] != null;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so JSON and I/O errors are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        return found[0];
    }

    private static String admin(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        // A body is written only when json is non-null; GET passes null.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status, HttpURLConnection throws from getInputStream, so a failed admin
        // call fails the test.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
