package tasks;

/**
 * A unit of SDK work posted to a worker. Subclasses override execute (or run itself); kind is
 * the R8 merge tag the tasks pass.
 */
public class Task implements Runnable {
    public final int kind;

    public Task(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }
}
