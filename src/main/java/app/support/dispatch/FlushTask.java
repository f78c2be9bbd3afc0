package app.support.dispatch;

/**
 * Run through HandlerTaskDispatcher.execute to wait until the worker's queue up to it is done.
 */
public final class FlushTask implements Runnable {
    public final HandlerTaskDispatcher dispatcher;

    public FlushTask(HandlerTaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // Nothing to do: reaching this point means every earlier task has run.
    }
}
