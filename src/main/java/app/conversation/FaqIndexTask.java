/*
 * Task that records whether FAQ indexing is enabled and, when the controller then says to index,
 * runs a FaqIndexJob on a fresh background thread.
 */
package app.conversation;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Objects;

import core.FaqIndexJob;
import core.FaqIndexer;
import tasks.Task;

public class FaqIndexTask extends Task {
    public final boolean enabled;
    public final FaqController controller;

    public FaqIndexTask(final FaqController controller, final boolean enabled) {
        super(4);
        this.controller = controller;
        this.enabled    = enabled;
    }

    @Override
    public void execute() {
        // Stored before shouldIndex is consulted, so the flag is kept even when indexing is
        // skipped.
        controller.indexingEnabled = enabled;
        if(!controller.shouldIndex()) { return; }

        final FaqIndexer faqIndexer = (FaqIndexer) controller.faqDomain.faqIndexer;
        Objects.requireNonNull(faqIndexer);
        HandlerThread handlerThread = new HandlerThread("HS-faqdm-index");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(new FaqIndexJob(faqIndexer));
        // quitSafely lets the already posted job run before the looper stops, so each run leaves
        // no idle thread behind.
        handlerThread.quitSafely();
    }
}
