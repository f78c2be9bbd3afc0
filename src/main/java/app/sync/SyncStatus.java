/*
 * Maps each sync state to a fixed int code and back; fromInt scans values() in declaration order
 * and falls back to NONE for a code no constant carries.
 */
package app.sync;

public enum SyncStatus {
    NONE(0),
    SUBMITTED_NOT_SYNCED(1),
    SUBMITTED_SYNCED(2),
    EXPIRED(3);

    public static SyncStatus fromInt(final int status) {
        for (final var state: values()) {
            if (state.value == status) return state;
        }
        // For example fromInt(2) returns SUBMITTED_SYNCED, while fromInt(7) matches nothing and
        // returns NONE.
        return NONE;
    }

    public final int value;
    SyncStatus(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
