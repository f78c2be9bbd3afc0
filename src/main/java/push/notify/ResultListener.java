/*
 * Single-method callback that receives a push message and a ListenerDispatcher.
 */
package push.notify;

import ab.PushMessage2;

import app.callbacks.ListenerDispatcher;

public interface ResultListener {

    void onResult(PushMessage2 message, ListenerDispatcher listenerDispatcher);
}
