/*
 * Lifecycle listener that passes start and stop events to a ConversionTracker. On start it hands
 * the time on to the tracker; on stop it clears the tracker's current state, records a StopEvent,
 * clears and logs the conversion send ID and metadata, and, if feature flag 16 is enabled, asks
 * the scheduler to run at once.
 */
package conversion;

import java.util.concurrent.TimeUnit;

import lifecycle.LifecycleListener;

public class ConversionListener implements LifecycleListener {
    public final ConversionTracker target;

    public ConversionListener(ConversionTracker target) {
        this.target = target;
    }

    @Override
    public void onStart(long time) {
        target.handleStart(time);
    }

    @Override
    public void onStop(long time) {
        // Current state is cleared before the stop event is recorded.
        target.setCurrentState(null);

        // Record the stop and clear the conversion send ID and metadata.
        target.addEvent(new StopEvent(time));
        com.urbanairship.a_2.a("Setting conversion send ID: %s", new Object[]{null});
        target.conversionSendId = null;
        com.urbanairship.a_2.a("Setting conversion metadata: %s", new Object[]{null});
        target.conversionMetadata = null;
        if (target.features.isEnabled(16)) {
            // A delay of zero milliseconds asks for the scheduled work to run right away.
            target.scheduler.schedule(0L, TimeUnit.MILLISECONDS);
        }
    }
}
