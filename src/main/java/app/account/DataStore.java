package app.account;

import java.util.ArrayList;
import java.util.List;

import platform.ConversationApi;

/**
 * The support users of this device. One is active: the app's signed-in user after login, else
 * the anonymous device user.
 */
public class DataStore {
    public final ConversationApi platform;
    public final UserDao userDao = new UserDao();
    public UserRecord activeUserCache;
    private final List<UserRecord> users = new ArrayList<>();
    private final SyncScheduler syncScheduler = new SyncScheduler();
    private long nextId = 1;

    public DataStore(ConversationApi platform) {
        this.platform = platform;
    }

    public synchronized UserRecord getActiveUser() {
        if (activeUserCache == null) {
            for (UserRecord user : users) {
                if (user.active) activeUserCache = user;
            }
        }
        if (activeUserCache == null) {
            activeUserCache = activate(null, null, null);
        }
        return activeUserCache;
    }

    public synchronized List<UserRecord> getUsers() {
        return new ArrayList<>(users);
    }

    public synchronized void setSyncState(UserRecord user, SyncState state) {
        user.syncState = state;
    }

    public synchronized void replaceUser(UserRecord old, UserRecord replacement) {
        int i = users.indexOf(old);
        if (i >= 0) users.set(i, replacement);
        if (activeUserCache == old) activeUserCache = replacement;
    }

    public synchronized void removeUser(UserRecord user) {
        users.remove(user);
        if (activeUserCache == user) activeUserCache = null;
    }

    /**
     * Makes the user with this identifier (null: the anonymous user) the active one, creating it
     * when new. Returns true when the active user changed.
     */
    public synchronized boolean switchTo(String identifier, String email, String name) {
        UserRecord current = getActiveUser();
        boolean same = identifier == null ? current.anonymous : identifier.equals(current.identifier);
        if (same) {
            if (email != null) current.email = email;
            if (name != null) current.name = name;
            return false;
        }
        current.active = false;
        activeUserCache = activate(identifier, email, name);
        return true;
    }

    private UserRecord activate(String identifier, String email, String name) {
        for (UserRecord user : users) {
            boolean match = identifier == null ? user.anonymous : identifier.equals(user.identifier);
            if (match) {
                user.active = true;
                if (email != null) user.email = email;
                if (name != null) user.name = name;
                return user;
            }
        }
        UserRecord user = new UserRecord(nextId++, identifier, name, email, null, true, identifier == null, false,
                platform.getDeviceId(), false, SyncState.NOT_STARTED);
        users.add(user);
        return user;
    }

    public SyncScheduler getSyncScheduler() {
        return syncScheduler;
    }

    public class UserDao {
        /** Users live in memory; an update succeeds for a user of this store. */
        public boolean updateUser(UserRecord user) {
            synchronized (DataStore.this) {
                for (UserRecord u : users) {
                    if (u.localId != null && u.localId.equals(user.localId)) return true;
                }
                return false;
            }
        }
    }

    /** Users are kept on the device only, so there is nothing to send; schedule marks them done. */
    public class SyncScheduler {
        public void schedule() {
            for (UserRecord user : getUsers()) setSyncState(user, SyncState.COMPLETED);
        }
    }
}
