package app.support.dispatch;

import app.worker.HandlerWorker;

public final class TaskDispatchers {
    /** The SDK's one worker thread. */
    public static final HandlerTaskDispatcher instance = new HandlerWorker("HS-worker");
}
