/*
 * A TimedEntry that reports kind 2 and adds no fields.
 */
package quarato.model;

public class ModelEntry extends TimedEntry {
    public ModelEntry(long timestamp, String label) {
        super(timestamp, label);
    }

    @Override
    public int getKind() {
        return 2;
    }
}
