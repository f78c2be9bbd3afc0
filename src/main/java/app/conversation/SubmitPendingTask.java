/*
 * Task that submits the store's pending item through the submission context's submitter, only when
 * an item exists and its text is not null.
 */
package app.conversation;

import queue.PendingItem;
import tasks.Task;

public class SubmitPendingTask extends Task {

    public final FaqController owner;

    public SubmitPendingTask(final FaqController owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public void execute() {
        final PendingItem pi = owner.pendingStore.pendingItem;

        if(pi != null && pi.text != null) {
            owner.submissionContext.getSubmitter().submit(pi);
        }
    }
}
