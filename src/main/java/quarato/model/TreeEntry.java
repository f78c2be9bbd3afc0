/*
 * A TimedEntry that reports kind 1 and adds no fields.
 */
package quarato.model;

public class TreeEntry extends TimedEntry {
    public TreeEntry(long timestamp, String label) {
        super(timestamp, label);
    }

    @Override
    public int getKind() {
        return 1;
    }
}
