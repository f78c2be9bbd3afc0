/*
 * Groups one SDK instance's stores and services around a single platform object. The user store
 * and the configuration store both read from that platform, which is cast to ConversationApi. The
 * session and the conversation manager are created when first requested, and both creations are
 * synchronized so each context holds one of each. The inner classes are not static, so they reach
 * the context's analytics and event bus. AuthManager reports auth failures to the app through the
 * bus.
 */
package execution;

import java.util.HashMap;
import java.util.Map;

import app.account.DataStore;
import app.analytics.AnalyticsManager;
import app.bus.EventBus;
import app.config.MessageListener;
import app.domain.ProfileStore;
import app.domain.Session;
import app.prefs.PreferenceStore;
import app.sync.Syncer;
import conversation.ConversationManager;
import errors.ApiErrorType;
import events.ConversationEvent;
import events.EventListener;
import platform.AppContext;
import platform.ConversationApi;

/**
 * Holds the SDK's stores and services for one install: users, configuration, events and the
 * conversation manager.
 */
public class ExecutionContext {
    public final AppContext platform;
    public final DataStore userStore;
    public final ProfileStore profileStore = new ProfileStore();
    public final MessageListener configStore;
    public final AnalyticsManager analytics = new AnalyticsManager();
    public final EventBus eventBus;
    public final Callbacks callbacks = new Callbacks();
    public final ConversationProvider conversationProvider = new ConversationProvider();
    public final MessageAnalytics messageAnalytics = new MessageAnalytics();
    public final AuthManager authManager = new AuthManager();
    public Syncer syncer;
    private Session session;

    public ExecutionContext(AppContext platform) {
        this.platform = platform;
        // The platform object must also implement ConversationApi, or the constructor throws
        // ClassCastException.
        ConversationApi api = (ConversationApi) platform;
        this.userStore = new DataStore(api);
        this.configStore = new MessageListener(new PreferenceStore(api.prefs()));
        this.eventBus = new EventBus(this);
    }

    /**
     * Synchronizing makes sure that threads racing on the first call end up with the same Session.
     */
    public synchronized Session getSession() {
        if (session == null) session = new Session();
        return session;
    }

    /** The app's listener for SDK events (set by ListenerAssigner). */
    public static class Callbacks {
        /**
         * volatile lets a listener set on one thread be seen by the threads that deliver events.
         */
        public volatile EventListener linkListener;
    }

    public class ConversationProvider {
        private ConversationManager manager;

        /**
         * The manager is created on first use with the outer context, so it can reach the stores
         * this context already built.
         */
        public synchronized ConversationManager getConversationManager() {
            if (manager == null) manager = new ConversationManager(ExecutionContext.this);
            return manager;
        }
    }

    public class MessageAnalytics {
        public void track(String body) {
            analytics.messagesSent.incrementAndGet();
        }
    }

    public class AuthManager {
        /** Tells the app that the user's auth token was missing or rejected. */
        public void handleAuthError(datastore.DataStore user, ApiErrorType error) {
            // The event carries the user's key (the identifier, or serverId for an anonymous user)
            // and the error name, for example "INVALID_AUTH_TOKEN".
            Map<String, Object> data = new HashMap<>();
            data.put("user", user.userKey());
            data.put("error", error.name());
            eventBus.post(ConversationEvent.AUTH_FAILURE, data);
        }
    }
}
