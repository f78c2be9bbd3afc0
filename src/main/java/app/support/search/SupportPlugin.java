/*
 * Bridges the installer's CoreBridge calls to the shared Core kept in SdkRegistry. install must
 * create that Core before login, logout, registerPushToken or handlePush cast and use it. A new
 * push token is cached and then re-sent for every queued recipient. An incoming push is matched to
 * a stored conversation, bumps a per-conversation counter and may raise a notification. install
 * also clears stored data when the credentials change, fills the registry singletons once and
 * attaches a lifecycle observer.
 */
package app.support.search;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.init.Core;
import app.init.Installer;
import app.init.User;
import app.support2.AppUtil;
import config.Defaults;
import counter.CounterValue;
import platform.ConversationApi;
import data.ConversationStore;
import data.DataStore;
import data.PushTokenStore;
import database.IssueStore;
import events.EventListener;
import java.util.ArrayList;
import java.util.Map;
import conversation.ConversationManager;
import lifecycle.AutoLifecycleListener;
import lifecycle.LifecycleTracker;
import lifecycle.ManualLifecycleListener;
import model.ConversationData;
import push.PushQueue;
import push.PushRecipient;
import app.support.sdk.SdkRegistry;
import storage.CounterStore;

public class SupportPlugin implements Installer.CoreBridge {

    public interface LinkListener extends EventListener {
        void handleLink(Uri uri);
    }

    /**
     * Holder idiom: the JVM creates instance on first access to InstanceHolder, and the
     * constructor ignores its null argument.
     */
    public static class InstanceHolder {
        public static final SupportPlugin instance = new SupportPlugin(null);
    }

    public SupportPlugin(EmptyTask emptyTask) {
    }

    /**
     * Casts SdkRegistry.core to Core, so install must already have set it; a null core makes the
     * call throw.
     */
    @Override
    public boolean login(User user) {
        return ((Core) SdkRegistry.core).login(user);
    }

    @Override
    public boolean logout() {
        return ((Core) SdkRegistry.core).logout();
    }

    @Override
    public void registerPushToken(Context context, String token) {
        SupportInitializer.setContext(context.getApplicationContext());
        if (token == null) {
            AppUtil.logError("Helpshift_SupportInter", "Device Token is null");
        } else {
            Core core = (Core) SdkRegistry.core;
            PushTokenStore tokenStore = (PushTokenStore) ((ConversationApi) core.platform).pushTokenStore;
            // The cached token is loaded lazily from storage on first use; if storage has none it
            // stays null, and any non-null token then counts as new.
            if (tokenStore.pushToken == null) {
                tokenStore.pushToken = tokenStore.storage.getString("key_push_token");
            }
            // Only a changed token is saved and sent out: with "a" cached, an incoming "a" does
            // nothing, while "b" overwrites storage and the field and then re-registers each
            // stored recipient.
            if (!token.equals(tokenStore.pushToken)) {
                PushTokenStore updatedStore = (PushTokenStore) ((ConversationApi) core.platform).pushTokenStore;
                updatedStore.storage.putString("key_push_token", token);
                updatedStore.pushToken = token;
                PushQueue pushQueue = core.pushQueue;
                // The loop runs while holding the queue's monitor, so it is serialized with any
                // other code synchronized on pushQueue.
                synchronized (pushQueue) {
                    for (PushRecipient recipient : (ArrayList<PushRecipient>) (ArrayList) pushQueue.store.getAll()) {
                        PushRecipient active = pushQueue.activeRecipient;
                        // The active recipient is sent as the queue's own instance
                        if (active != null && recipient.id.equals(active.id)) {
                            pushQueue.registerPushToken(pushQueue.activeRecipient, false);
                        } else {
                            pushQueue.registerPushToken(recipient, false);
                        }
                    }
                }
                core.pushQueue.refresh();
            }
        }
    }

    @Override
    public void handlePush(Context context, Intent intent) {
        SupportInitializer.setContext(context.getApplicationContext());
        String issueType = null;
        if (intent != null && intent.getExtras() != null) {
            issueType = intent.getExtras().getString("issue_type");
        }
        // Both extras lookups guard against a null intent or missing extras. Either case leaves
        // refersId null and returns, so the unguarded getExtras call further down only runs for an
        // intent that has extras.
        String refersId = null;
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // An issue_type of "issue" reads issue_id and "preissue" reads preissue_id; any other
            // type leaves refersId null and is logged as unknown.
            if ("issue".equals(issueType)) {
                refersId = extras.getString("issue_id");
            } else if ("preissue".equals(issueType)) {
                refersId = extras.getString("preissue_id");
            }
        }
        if (refersId == null) {
            AppUtil.logError("Helpshift_SupportInter", "Unknown issuetype/issueId in push payload");
            return;
        }
        String appName = null;
        Bundle extras2 = intent.getExtras();
        if (extras2 != null && extras2.containsKey("app_name")) {
            appName = extras2.getString("app_name");
        }
        ConversationManager conversationManager = ((Core) SdkRegistry.core).getConversationManager();
        ConversationData conversation;
        // "issue" pushes are looked up by server id; "preissue" ones by the pre-conversation
        // server id column, read through the issue store under both locks.
        if ("issue".equals(issueType)) {
            conversation = conversationManager.conversationStore.getByServerId(refersId);
        } else {
            if (!"preissue".equals(issueType)) {
                AppUtil.logError("Helpshift_ConvInboxDM", "Cannot handle push for unknown issue type. " + issueType);
                return;
            }
            ConversationStore store = conversationManager.conversationStore;
            synchronized (store) {
                IssueStore issueStore = store.issueStore;
                synchronized (issueStore) {
                    conversation = issueStore.readConversation("pre_conv_server_id = ?", new String[]{refersId});
                }
            }
        }
        // An unknown id yields no conversation, and the push is then dropped without touching
        // counters or unread state.
        if (conversation != null) {
            // The payload's app_name is used unless a_2.a returns true for it, in which case the
            // token store's app name takes its place.
            String resolvedAppName = com.helpshift.util.a_2.a(appName)
                    ? ((PushTokenStore) ((ConversationApi) conversationManager.platform).pushTokenStore).getAppName()
                    : appName;
            CounterStore counterStore = conversationManager.counterStore;
            CounterValue current = ((DataStore) counterStore).get(conversation.localId);
            String title;
            int count;
            // Increase the stored push count, keeping the first title seen
            if (current == null) {
                count = 1;
                title = resolvedAppName;
            } else {
                // For example, a stored count of 2 with title "Inbox" becomes count 3 with title
                // "Inbox"; the newly resolved name does not replace the title.
                count = 1 + current.count;
                title = current.title;
            }
            CounterStore updatedCounterStore = conversationManager.counterStore;
            CounterValue updated = new CounterValue(count, title, 2);
            ((DataStore) updatedCounterStore).put(conversation.localId, updated);
            if (count > 0 && conversationManager.shouldNotify(conversation)) {
                // The notification gets the freshly resolved app name, not the title kept in the
                // counter, along with the running count.
                conversationManager.showNotification(conversation.serverId, conversation.localId, count, resolvedAppName, false);
            }
            // Unread listeners are told on every matched push, even when shouldNotify suppresses
            // the notification.
            conversationManager.notifyUnreadCountChanged();
        }
    }

    @Override
    public void install(Application app, String apiKey, String domain, String appId, Map<String, Object> config) {
        Map<String, String> defaultNotificationParams = Defaults.values;
        SharedPreferences pref = app.getSharedPreferences("HSJsonData", 0);
        // Clear stored data when the install credentials changed since the last run
        try {
            // There are three cases. If a_2.a returns true for the cached version, the current
            // hash is only saved. Otherwise, if it returns true for the previous hash, data is
            // cleared only for a domain not ending in ".com", and the hash is then saved.
            // Otherwise data is cleared and the hash saved only when the two hashes differ.
            String cachedVersion = pref.getString("libraryVersion", "");
            String prevInstallCredsHash = pref.getString("installCredsHash", "");
            String currentInstallCredsHash = com.helpshift.util.e_2.b(apiKey, domain, appId);
            if (com.helpshift.util.a_2.a(cachedVersion)) {
                Log.d("Helpshift_SntyChck", "SDK version empty, SDK sanity check not needed.");
                com.helpshift.util.e_2.c(pref, currentInstallCredsHash);
            } else if (com.helpshift.util.a_2.a(prevInstallCredsHash)) {
                if (!domain.endsWith(".com")) {
                    Log.d("Helpshift_SntyChck", "Old install hash does not exist and domain change to " + domain);
                    com.helpshift.util.e_2.a(app, defaultNotificationParams);
                }
                com.helpshift.util.e_2.c(pref, currentInstallCredsHash);
            } else if (!currentInstallCredsHash.equals(prevInstallCredsHash)) {
                Log.d("Helpshift_SntyChck", "Install creds changed, delete all data.");
                com.helpshift.util.e_2.a(app, defaultNotificationParams);
                com.helpshift.util.e_2.c(pref, currentInstallCredsHash);
            }
        } catch (Exception e) {
            // Any exception in the check is logged and swallowed, so the setup below still runs.
            Log.e("Helpshift_SntyChck", "Error while install creds sanity check:", e);
        }
        Context context = app.getApplicationContext();
        Object obj = SdkRegistry.lock;
        // The first context stored wins; later installs keep it.
        synchronized (obj) {
            if (SdkRegistry.appContext == null) {
                SdkRegistry.appContext = context;
            }
        }
        // ConversationApi and Core are built once from the first call's credentials; later calls
        // with other credentials reuse them.
        if (SdkRegistry.conversationApi == null) {
            SdkRegistry.conversationApi = new ConversationApi(SdkRegistry.appContext, apiKey, domain, appId);
        }
        if (SdkRegistry.core == null) {
            SdkRegistry.core = new Core(SdkRegistry.conversationApi);
        }
        boolean isManualTracking = false;
        // The flag, when present, must be a Boolean; it picks manual rather than automatic
        // lifecycle listening.
        if (config != null && config.containsKey("manualLifecycleTracking")) {
            isManualTracking = ((Boolean) config.get("manualLifecycleTracking")).booleanValue();
        }
        LifecycleObserver observer = new LifecycleObserver();
        LifecycleTracker tracker = LifecycleTracker.instance;
        synchronized (tracker) {
            // The listener is chosen only on the first install, so a later call with a different
            // flag keeps the original listener type.
            if (tracker.listener == null) {
                if (isManualTracking) {
                    tracker.listener = new ManualLifecycleListener(app);
                } else {
                    tracker.listener = new AutoLifecycleListener(app);
                }
                tracker.listener.tracker = tracker;
            }
        }
        synchronized (LifecycleTracker.lock) {
            tracker.listeners.add(observer);
        }
    }

    @Override
    public void initialize(Application app, String apiKey, String domain, String appId, Map<String, Object> config) {
        // Delegates entirely to SupportInitializer; none of install's registry setup happens here.
        SupportInitializer.initialize(app, config);
    }
}
