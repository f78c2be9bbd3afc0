package app.support.dispatch;

/**
 * Hands a UI task from the worker to the main thread, after the worker's earlier tasks.
 */
public final class DispatchTask implements Runnable {
    public final HandlerTaskDispatcher dispatcher;
    public final Runnable task;

    public DispatchTask(HandlerTaskDispatcher dispatcher, Runnable task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        dispatcher.mainHandler.post(HandlerTaskDispatcher.guarded(task));
    }
}
