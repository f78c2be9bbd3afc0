/*
 * Hands every constructor argument, in the same order, to the datastore.DataStore base class; this
 * type declares no members of its own.
 */
package app.account;

/**
 * A support user record of the user store.
 */
public class UserRecord extends datastore.DataStore {
    public UserRecord(Long localId, String identifier, String name, String email, String authToken, boolean active,
                      boolean anonymous, boolean issueExists, String serverId, boolean pushTokenSynced, SyncState syncState) {
        super(localId, identifier, name, email, authToken, active, anonymous, issueExists, serverId, pushTokenSynced, syncState);
    }
}
