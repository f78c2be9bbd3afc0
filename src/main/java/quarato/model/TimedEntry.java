/*
 * An abstract base for timestamped, labelled entries. Each subclass fixes an integer kind through
 * getKind: 1 for TreeEntry, 2 for ModelEntry and 3 for ActionEntry.
 */
package quarato.model;

public abstract class TimedEntry {
    public final long timestamp;
    public final String label;

    public TimedEntry(long timestamp, String label) {
        this.timestamp = timestamp;
        this.label = label;
    }

    public abstract int getKind();
}
