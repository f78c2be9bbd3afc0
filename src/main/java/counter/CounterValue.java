package counter;

/**
 * The number of pushes received for a conversation and the title of the first one.
 */
public class CounterValue {
    public final int count;
    public final String title;
    public final int kind;

    public CounterValue(int count, String title, int kind) {
        this.count = count;
        this.title = title;
        this.kind = kind;
    }
}
