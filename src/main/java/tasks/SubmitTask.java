/*
 * Background task that wraps its single job in a one-element insertion-ordered set and passes that
 * set to its queue's submit method.
 */
package tasks;

import java.util.LinkedHashSet;
import java.util.Set;

import work.BackgroundTask;

public class SubmitTask extends BackgroundTask {

    public final TaskQueue queue;
    public final TaskQueue.Job2 job;

    public SubmitTask(TaskQueue queue, TaskQueue.Job2 job) {
        super(4);
        this.queue = queue;
        this.job = job;
    }

    @Override
    public void execute() {
        Set<TaskQueue.Job2> jobs = new LinkedHashSet<>();
        jobs.add(job);
        queue.submit(jobs);
    }

}
