/*
 * Callback contract for a push message: receipt, the display decision, display, dismissability and
 * finish. The receive and display-decision methods also get a ListenerDispatcher.
 */
package push.notify;

import ab.PushMessage2;

import app.callbacks.ListenerDispatcher;

public interface NotificationListener {

    void onPushReceived(PushMessage2 message, ListenerDispatcher listenerDispatcher);

    void onPushDisplayed(PushMessage2 message);

    boolean shouldDisplay(PushMessage2 message, ListenerDispatcher listenerDispatcher);

    boolean isPushDismissable(PushMessage2 message);

    void onPushFinished(PushMessage2 message);
}
