/*
 * The states a user record's sync can be in, from not started through to completed or failed.
 */
package app.account;

public enum SyncState {
    NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED
}
