/*
 * Central service object built from one application context. The constructor creates an execution
 * container and copies its user store, profile store, config store, analytics manager and event
 * bus into fields so that jobs can reach them directly. Conversation-level parts are looked up
 * through the container on every call, and the syncer is created lazily under a lock on the
 * container. Login and logout are synchronized on this object, and each call goes through a fresh
 * request object. Settings updates go to the config store and to the persisted app settings, and
 * full privacy can also strip the active user's personal data before a session starts.
 */
package app.init;

import app.account.DataStore;
import app.account.SyncState;
import app.account.UserRecord;
import app.analytics.AnalyticsManager;
import app.bus.EventBus;
import app.config.MessageListener;
import model.ConversationData;
import execution.ExecutionContext;
import app.domain.ProfileStore;
import app.domain.Session;
import conversation.ConversationManager;
import app.options.ApiConfig;
import platform.AppContext;
import app.prefs.PreferenceStore;
import app.request.RequestBody;
import app.stats.StatsTracker;
import app.support2.AppUtil;
import app.sync.Syncer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Core implements ServiceContract {

    public final AppContext platform;
    /**
     * The container is not final, but the store fields are copied from it only once, so replacing
     * the container later does not refresh them.
     */
    public ExecutionContext container;
    public DataStore userStore;
    public final ProfileStore profileStore;
    public final EventBus eventBus;
    public final MessageListener configStore;
    public final AnalyticsManager analytics;
    /**
     * Gates the full-privacy cleanup in updateSettings: once this is true, the cleanup is refused
     * and only logged.
     */
    public boolean started = false;

    public Core(final AppContext appContext) {
        this.platform = appContext;
        this.container = new ExecutionContext(appContext);
        this.userStore = this.container.userStore;
        this.profileStore = this.container.profileStore;
        this.configStore = this.container.configStore;
        this.analytics = this.container.analytics;
        this.eventBus = this.container.eventBus;
    }

    public ConversationData getPreferences() {
        // Goes through getCoreComponent, so a new lookup happens on each call.
        return this.getCoreComponent().getConversationData();
    }

    public Session getSessionComponent() {
        final ExecutionContext executionContext = this.container;
        return executionContext.getSession();
    }

    public ConversationManager getCoreComponent() {
        // Fetched through the container's conversation provider every time rather than cached in
        // this object.
        return container.conversationProvider.getConversationManager();
    }

    public StatsTracker getStatsTracker() {
        return getCoreComponent().statsTracker;
    }

    public ExecutionContext getContainer() {
        return this.container;
    }

    public Syncer getSyncer() {
        final ExecutionContext container = this.container;
        Syncer syncer;
        // The syncer is created lazily and shared by all callers
        synchronized (container) {
            if (container.syncer == null) {
                container.syncer = new Syncer(container, container.platform);
            }
            syncer = container.syncer;
        }
        return syncer;
    }

    /**
     * Synchronized together with logout, so the two never interleave on one Core.
     */
    public synchronized boolean login(final User user) {
        final RequestBody requestBody = new RequestBody(this, this.container, this.platform);
        return requestBody.login(user);
    }

    public synchronized boolean logout() {
        final RequestBody requestBody = new RequestBody(this, this.container, this.platform);
        return requestBody.logout();
    }

    /**
     * Holding the store's lock, this resets every stored user's sync state to NOT_STARTED and
     * drops the cached active user.
     */
    public void shutdown() {
        final DataStore store = this.userStore;
        synchronized (store) {
            final List<UserRecord> users = store.getUsers();
            for (final UserRecord user : users) {
                store.setSyncState(user, SyncState.NOT_STARTED);
            }
            store.activeUserCache = null;
        }

        // Runs after the lock is released, so scheduling does not happen while the store monitor
        // is held.
        this.userStore.getSyncScheduler().schedule();
    }

    /**
     * The config store receives only the data-model keys. The application keys (prefill and
     * auto-send text) are merged in afterwards, so only the persisted app settings hold all of
     * them.
     */
    public void updateSettings(final ApiConfig settings) {
        final MessageListener store = this.configStore;
        Objects.requireNonNull(store);

        final Map<String, Object> applicationSettings = new HashMap<>();
        applicationSettings.put("conversationPrefillText", settings.conversationPrefillText);
        applicationSettings.put("initialUserMessageToAutoSendInPreissue", settings.initialUserMessageToAutoSendInPreissue);

        final Map<String, Object> dataModelSettings = new HashMap<>();
        dataModelSettings.put("fullPrivacy", settings.fullPrivacy);
        dataModelSettings.put("hideNameAndEmail", settings.hideNameAndEmail);
        dataModelSettings.put("requireEmail", settings.requireEmail);
        dataModelSettings.put("showSearchOnNewConversation", settings.showSearchOnNewConversation);
        dataModelSettings.put("gotoConversationAfterContactUs", settings.gotoConversationAfterContactUs);
        dataModelSettings.put("showConversationResolutionQuestion", settings.showConversationResolutionQuestion);
        dataModelSettings.put("showConversationInfoScreen", settings.showConversationInfoScreen);
        dataModelSettings.put("enableTypingIndicator", settings.enableTypingIndicator);

        final ApiConfig.ContactUsOption contactUsOption = settings.enableContactUs;
        // A null option puts no enableContactUs key into either map.
        if (contactUsOption != null) {
            dataModelSettings.put("enableContactUs", contactUsOption.getValue());
        }
        dataModelSettings.put("enableDefaultConversationalFiling", settings.enableDefaultConversationalFiling);

        store.applySettings(dataModelSettings);

        dataModelSettings.putAll(applicationSettings);
        ((PreferenceStore) store.storage.backend).setAppSettings(dataModelSettings);

        // The null check keeps the unboxing of the Boolean from throwing when fullPrivacy is
        // unset.
        if (settings.fullPrivacy != null && settings.fullPrivacy) {
            final RequestBody parent = new RequestBody(this, this.container, this.platform);
            if (this.started) {
                AppUtil.logVerbose("Helpshift_ULoginM", "clear PII should not be called after starting a Helpshift session",
                        null, null);
            } else {
                final DataStore clearIfLoggedInAsAnonymous = this.userStore;
                final UserRecord user = clearIfLoggedInAsAnonymous.getActiveUser();

                if (com.helpshift.util.a_2.a(user.identifier)) {
                    // In this branch the user is cleared only when logout reports success.
                    if (parent.logout()) {
                        parent.clearUser(user);
                        Objects.requireNonNull((AppContext) parent.platform);
                    }
                } else {
                    // Copies the active user with the third and fourth constructor arguments set
                    // to null, keeping the local id, identifier, auth token, flags, server id and
                    // sync state.
                    final UserRecord user2 = new UserRecord(
                            user.localId,
                            user.identifier,
                            null,
                            null,
                            user.authToken,
                            user.active,
                            user.anonymous,
                            user.issueExists,
                            user.serverId,
                            user.pushTokenSynced,
                            user.syncState
                    );
                    // The in-memory user is swapped only when the DAO update succeeds, which keeps
                    // memory and storage in step.
                    if (clearIfLoggedInAsAnonymous.userDao.updateUser(user2)) {
                        clearIfLoggedInAsAnonymous.replaceUser(user, user2);
                    }

                    ((Core)parent.core).getCoreComponent().setName(null);
                    ((Core)parent.core).getCoreComponent().setEmail(null);
                }
            }
        }
    }

    /**
     * Does nothing when there is no conversation manager or no open conversation.
     */
    public void closeSession() {
        final ConversationManager coreComponent = this.getCoreComponent();
        if (coreComponent != null) {
            final ConversationData conversation = coreComponent.getOpenConversation();
            if (conversation != null) {
                coreComponent.controller.closeConversation(conversation);
            }
        }
    }
}
