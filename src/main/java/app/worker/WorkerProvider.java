package app.worker;

import app.support.dispatch.TaskDispatchers;

public final class WorkerProvider {
    /** The same instance as TaskDispatchers.instance. */
    public static final Worker worker = (Worker) TaskDispatchers.instance;
}
