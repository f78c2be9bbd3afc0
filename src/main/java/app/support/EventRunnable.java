/*
 * One Runnable class carries three different deferred actions. The constructor used fixes kind and
 * decides how the untyped value fields are cast back in run. Kind 0 updates screen or
 * user-property state through the app host's ScreenTrackingManager. Kind 1 forwards an event to an
 * EventDispatcher. Kind 2 logs a screen_view event.
 */
package app.support;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 for AppHost, 1 for EventDispatcher, 2 for
     * ScreenTrackingManager. run casts target and values according to it.
     */
    public final int kind;
    public final Object target;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final long timestampMillis;

    public EventRunnable(AppHost appHost, String first, String second, String third, long timestamp) {
        this.kind = 0;
        this.target = appHost;
        this.value1 = first;
        this.value2 = second;
        this.value3 = third;
        this.timestampMillis = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String name = (String) this.value1;
                // A null first value clears the user property named by the second value.
                if (name == null) {
                    ((AppHost) this.target).app.services.getScreenTrackingManager().setUserProperty((String) this.value2, null);
                    return;
                } else {
                    String extra = (String) this.value3;
                    ScreenTrackingManager screenManager = ((AppHost) this.target).app.services.getScreenTrackingManager();
                    String screenName = (String) this.value2;
                    // checkInitialized runs before the manager's lock is taken.
                    screenManager.checkInitialized();
                    // The manager instance is the lock, so this write is ordered with other code
                    // that synchronises on it.
                    synchronized (screenManager) {
                        String last = screenManager.lastScreenName;
                        if (last != null) {
                            last.equals(screenName);
                        }
                        screenManager.lastScreenName = screenName;
                    }
                    return;
                }
            case 1:
                ((EventDispatcher) this.target).dispatchEvent((String) this.value1, (String) this.value2, this.value3, this.timestampMillis);
                return;
            default:
                ScreenTrackingManager manager = (ScreenTrackingManager) this.target;
                Bundle bundle = (Bundle) this.value1;
                ScreenInfo previous = (ScreenInfo) this.value2;
                ScreenInfo pending = (ScreenInfo) this.value3;
                long timestamp = this.timestampMillis;

                // Takes screen_name and screen_class out of the caller's bundle itself, not a
                // copy, before it becomes the screen_view event's parameters.
                bundle.remove("screen_name");
                bundle.remove("screen_class");

                manager.logScreenView(previous, pending, timestamp, true, manager.app.getEventManager().createEvent(null, "screen_view", bundle, null, false));
                return;
        }
    }

    public EventRunnable(EventDispatcher dispatcher, String first, String second, Object value, long timestamp) {

        this.kind = 1;

        this.target = dispatcher;
        this.value1 = first;
        this.value2 = second;
        this.value3 = value;
        this.timestampMillis = timestamp;
    }

    public EventRunnable(ScreenTrackingManager manager, Bundle bundle, ScreenInfo previous, ScreenInfo pending, long timestamp) {

        this.kind = 2;

        this.target = manager;
        this.value1 = bundle;
        this.value2 = previous;
        this.value3 = pending;
        this.timestampMillis = timestamp;
    }
}
