/*
 * A TimedEntry of kind 3 that carries a second label plus count and score, which the constructor
 * leaves at 0 and null.
 */
package quarato.model;

public class ActionEntry extends TimedEntry {
    public final String label2;
    public int count;
    public Double score;

    public ActionEntry(long timestamp, String label, String label2) {
        super(timestamp, label);
        this.label2 = label2;
    }

    @Override
    public int getKind() {
        return 3;
    }
}
