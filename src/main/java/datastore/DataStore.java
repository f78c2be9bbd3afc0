package datastore;

import app.account.SyncState;

/**
 * A support user as stored on the device. An anonymous user has no identifier and is known to the
 * server by serverId, the device id.
 */
public class DataStore {
    public Long localId;
    public String identifier;
    public String name;
    public String email;
    public String authToken;
    public boolean active;
    public boolean anonymous;
    public boolean issueExists;
    public String serverId;
    public boolean pushTokenSynced;
    public SyncState syncState;

    public DataStore(Long localId, String identifier, String name, String email, String authToken, boolean active,
                     boolean anonymous, boolean issueExists, String serverId, boolean pushTokenSynced, SyncState syncState) {
        this.localId = localId;
        this.identifier = identifier;
        this.name = name;
        this.email = email;
        this.authToken = authToken;
        this.active = active;
        this.anonymous = anonymous;
        this.issueExists = issueExists;
        this.serverId = serverId;
        this.pushTokenSynced = pushTokenSynced;
        this.syncState = syncState;
    }

    /** The key the server files this user's conversations under. */
    public String userKey() {
        return identifier != null ? identifier : serverId;
    }
}
