package app.worker;

import app.support.dispatch.HandlerTaskDispatcher;

/**
 * The worker as Installer sees it: the SDK's one HandlerTaskDispatcher.
 */
public class HandlerWorker extends HandlerTaskDispatcher implements Worker {
    public HandlerWorker(String name) {
        super(name);
    }
}
