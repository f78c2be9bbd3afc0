package conversation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.helpshift.support.activities.ParentActivity;
import com.talreza.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import api.RequestBody;
import app.account.UserRecord;
import app.flow.Message2;
import app.network.GetRequest;
import app.network.PostRequest;
import app.network.ResponseValidator;
import app.stats.StatsTracker;
import app.support.dispatch.HandlerTaskDispatcher;
import app.support.dispatch.TaskDispatchers;
import app.support2.AppUtil;
import data.ConversationStore;
import data.DataStore;
import database.IssueStore;
import errors.ApiException;
import events.ConversationEvent;
import execution.ExecutionContext;
import model.ConversationData;
import net.rentarex.RequestPage;
import platform.ConversationApi;
import platform.ConversationParser;
import storage.CounterStore;

/**
 * The active user's conversations: loads them from the device and the server, files new ones,
 * polls for replies while the app is in the foreground and keeps the unread count.
 */
public class ConversationManager {
    /** How often the server is asked for replies while the app is shown. */
    public static final long POLL_INTERVAL_MS = 5000;

    public final ExecutionContext container;
    public final ConversationApi platform;
    public final ConversationStore conversationStore;
    public final CounterStore counterStore = new DataStore();
    public final StatsTracker statsTracker = new StatsTracker();
    public final Controller controller = new Controller();
    private final List<ConversationData> conversations = new CopyOnWriteArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final HandlerTaskDispatcher worker = TaskDispatchers.instance;
    private String loadedFor;
    private boolean polling;
    private int lastUnread = -1;

    public interface Listener {
        void onConversationChanged(ConversationData conversation);
    }

    public ConversationManager(ExecutionContext container) {
        this.container = container;
        this.platform = (ConversationApi) container.platform;
        this.conversationStore = new ConversationStore(new IssueStore(platform.context));
    }

    private UserRecord user() {
        return container.userStore.getActiveUser();
    }

    /** The active user's conversations as stored on the device, loaded once per user. */
    private synchronized List<ConversationData> load() {
        String key = user().userKey();
        if (!key.equals(loadedFor)) {
            conversations.clear();
            conversations.addAll(conversationStore.issueStore.readForUser(key));
            loadedFor = key;
        }
        return conversations;
    }

    public synchronized void reloadForActiveUser() {
        loadedFor = null;
        load();
        notifyUnreadCountChanged();
    }

    /** The conversation the screen shows: the latest one, or a new one not yet filed. */
    public synchronized ConversationData getActiveConversation() {
        List<ConversationData> list = load();
        if (list.isEmpty()) {
            ConversationData data = new ConversationData();
            data.userId = user().userKey();
            list.add(data);
        }
        return list.get(list.size() - 1);
    }

    public ConversationData getConversationData() {
        return getActiveConversation();
    }

    /** The filed conversation, if any. */
    public ConversationData getOpenConversation() {
        ConversationData data = getActiveConversation();
        return data.serverId != null ? data : null;
    }

    public void setName(String name) {
        user().name = name;
    }

    public void setEmail(String email) {
        user().email = email;
    }

    /** The user key and contact details sent with every conversation request. */
    public static Map<String, String> userParams(datastore.DataStore store) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", store.userKey());
        if (store.email != null) params.put("email", store.email);
        if (store.name != null) params.put("name", store.name);
        return params;
    }

    /** Files the conversation on the server (POST /issues/) if it has no server id yet. */
    public void ensureFiled(ConversationData data) {
        if (data.serverId != null) return;
        PostRequest request = new PostRequest("/issues/", container, platform);
        RequestPage page = new ResponseValidator(request, 1).proceed(new RequestBody(userParams(user())));
        synchronized (this) {
            data.setServerId(new ConversationParser().parseIssueId(page.responseString));
            data.userId = user().userKey();
            conversationStore.issueStore.save(data);
            user().issueExists = true;
        }
    }

    /**
     * Fetches the user's conversations (GET /issues/), replaces the fetched messages and keeps
     * the ones not yet sent. Returns false when the server could not be reached.
     */
    public boolean fetchConversations() {
        statsTracker.fetches.incrementAndGet();
        List<ConversationData> fetched;
        try {
            GetRequest request = new GetRequest("/issues/", container, platform);
            RequestPage page = new ResponseValidator(request, 1).proceed(new RequestBody(userParams(user())));
            fetched = new ConversationParser().parseConversations(page.responseString);
        } catch (ApiException e) {
            statsTracker.failures.incrementAndGet();
            AppUtil.logError("Helpshift_ConvManager", "Fetching conversations failed", e);
            return false;
        }
        List<ConversationData> changed = new ArrayList<>();
        synchronized (this) {
            List<ConversationData> local = load();
            for (ConversationData remote : fetched) {
                ConversationData data = null;
                for (ConversationData c : local) {
                    if (remote.serverId.equals(c.serverId)) data = c;
                }
                if (data == null) {
                    data = remote;
                    data.userId = user().userKey();
                    local.add(0, data);
                }
                if (merge(data, remote.messages)) changed.add(data);
            }
        }
        for (ConversationData data : changed) notifyChanged(data);
        notifyUnreadCountChanged();
        return true;
    }

    /** Puts the server's messages in place, keeping sent ones as they are and unsent ones last. */
    private boolean merge(ConversationData data, List<Message2> remote) {
        List<Message2> merged = new ArrayList<>();
        int admin = 0;
        for (Message2 m : remote) {
            Message2 mine = platform.getMessageStore().get(m.serverId);
            merged.add(mine != null ? mine : m);
            if (m.isAdmin) admin++;
        }
        for (Message2 m : data.messages) {
            if (m.serverId == null) merged.add(m);
        }
        boolean changed = merged.size() != data.messages.size() || !merged.containsAll(data.messages) || admin != data.adminCount;
        data.messages.clear();
        data.messages.addAll(merged);
        if (data.readCount > admin) data.readCount = admin;
        data.adminCount = admin;
        conversationStore.issueStore.save(data);
        return changed;
    }

    /** The user has seen every message of the conversation. */
    public void markRead(ConversationData data) {
        if (data.readCount == data.adminCount) return;
        synchronized (this) {
            data.readCount = data.adminCount;
            if (data.localId != null) conversationStore.issueStore.save(data);
            ((DataStore) counterStore).remove(data.localId);
        }
        notifyUnreadCountChanged();
    }

    public int unreadCount() {
        int count = 0;
        for (ConversationData data : load()) count += data.unreadCount();
        return count;
    }

    public void notifyUnreadCountChanged() {
        int count = unreadCount();
        synchronized (this) {
            if (count == lastUnread) return;
            lastUnread = count;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("count", count);
        container.eventBus.post(ConversationEvent.UNREAD_COUNT, data);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(ConversationData data) {
        for (Listener listener : listeners) listener.onConversationChanged(data);
    }

    /** Polls on the worker every POLL_INTERVAL_MS until stopPolling. */
    public synchronized void startPolling() {
        if (polling) return;
        polling = true;
        worker.enqueue(poll);
    }

    public synchronized void stopPolling() {
        polling = false;
        worker.handler.removeCallbacks(poll);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!polling) return;
            fetchConversations();
            synchronized (ConversationManager.this) {
                if (polling) worker.handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };

    /** Notify about a push only while no conversation screen is shown. */
    public boolean shouldNotify(ConversationData data) {
        return listeners.isEmpty();
    }

    public void showNotification(String serverId, Long localId, int count, String title, boolean silent) {
        Context context = platform.context;
        NotificationManager manager = AppUtil.getNotificationManager(context);
        if (manager == null) return;
        String channel = "support";
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channel, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, ParentActivity.class).putExtra("support_mode", 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channel) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_support)
                .setContentTitle(title)
                .setContentText(context.getResources().getQuantityString(R.plurals.hs__notification_content_title, count, count))
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(serverId, 1, builder.build());
    }

    public class Controller {
        /** Stops showing the conversation: a new one is started on the next message. */
        public void closeConversation(ConversationData data) {
            synchronized (ConversationManager.this) {
                conversations.remove(data);
                ConversationData next = new ConversationData();
                next.userId = user().userKey();
                conversations.add(next);
            }
            notifyChanged(data);
        }
    }
}
