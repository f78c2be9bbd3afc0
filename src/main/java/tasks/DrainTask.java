/*
 * Background task that submits its queue's pending jobs and then clears the queue's running flag,
 * even when submission throws.
 */
package tasks;

import work.BackgroundTask;

public class DrainTask extends BackgroundTask {

    public final TaskQueue owner;

    public DrainTask(TaskQueue queue) {
        super(4);
        owner = queue;
    }

    @Override
    public void execute() {
        try {
            owner.submit(owner.pending);
        } finally {
            owner.running.compareAndSet(true, false);
        }
    }

}
