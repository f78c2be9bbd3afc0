package app.support.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import app.support2.AppUtil;

/**
 * A background thread with a Handler: tasks run one at a time in the order they were posted.
 * {@link #mainHandler} runs UI work on the main thread.
 */
public class HandlerTaskDispatcher {
    public final Handler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HandlerTaskDispatcher(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Posts the task; a failing task is logged and does not stop the thread. */
    public void enqueue(final Runnable task) {
        handler.post(guarded(task));
    }

    /** Runs the task on the worker and waits for it, so every task posted before it has run too. */
    public void execute(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            guarded(task).run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        final Runnable inner = guarded(task);
        boolean queued = handler.post(() -> {
            try {
                inner.run();
            } finally {
                done.countDown();
            }
        });
        if (!queued) {
            // The worker thread has quit: nothing is waiting before this task.
            inner.run();
            return;
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static Runnable guarded(final Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                AppUtil.logError("Helpshift_Worker", "Task failed: " + task, e);
            }
        };
    }
}
