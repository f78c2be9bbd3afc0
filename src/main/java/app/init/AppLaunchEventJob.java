/*
 * Records an app-start analytics event on each run unless the config disables it, then decides
 * whether to sync now or persist the event for later. When the in-memory session buffer is empty,
 * it is first refilled from the persisted unsent events so that a sync sends them too. A sync
 * happens at once in three cases: active sync is on, the configured interval has passed since the
 * last successful launch-event time, or that time falls on a different UTC day. Otherwise the
 * event is appended to the persisted unsent list, which only grows while it holds fewer than 1000
 * entries.
 */
package app.init;

import app.account.UserRecord;
import app.analytics.AnalyticsManager;
import app.dto.AnalyticsEventDTO;
import app.editor.util.EditorUtilsKt;
import app.jobs.Job;
import app.storage.KeyValueStore;
import app.types.ConversationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLaunchEventJob extends Job {
    public final Core core;
    public AppLaunchEventJob(final Core core) {
        super(4);
        this.core = core;
    }

    @Override
    public void execute() {
        final Core core = this.core;

        final AnalyticsManager analytics = core.analytics;
        final UserRecord store = core.userStore.getActiveUser();
        if (!analytics.config.getBoolean("disableAppLaunchEvent")) {
            if (EditorUtilsKt.isEmpty(analytics.eventBuffer)) {
                // Fetch the events that were previously unsent in order to send them as well.
                List<AnalyticsEventDTO> unsentEvents = analytics.eventStore.getUnsentEvents();
                analytics.eventBuffer.addAll(unsentEvents);
            }

            // Create a new event
            final String type = UUID.randomUUID().toString();
            // Seconds since the epoch as a fractional double, so 1500 ms becomes 1.5; this value
            // is what gets formatted into the event timestamp.
            final double createdAtTime = System.currentTimeMillis() / 1000.0;
            String localizedCreatedAtTime = AnalyticsManager.timestampFormat.format(createdAtTime);
            AnalyticsEventDTO launchEvent = new AnalyticsEventDTO(type, ConversationEvent.APP_START, null, localizedCreatedAtTime);

            // Add it to the current app launch session buffer
            analytics.eventBuffer.add(launchEvent);

            // Math.abs keeps the elapsed time non-negative if the stored time lies in the future.
            // With no stored time, the default 0 makes the elapsed time the whole epoch time, so
            // periodic sync is allowed.
            long lastDurationMs = Math.abs(System.currentTimeMillis() - analytics.config.settings.getLong("lastSuccessfulAppLaunchEventTime", Long.valueOf(0L)).longValue());
            final long periodicSyncAppLaunchEventInterval = SettingsReader.readLong(0L, analytics.config.settings, "periodicSyncAppLaunchEventInterval");
            final boolean canPeriodicSync = lastDurationMs >= periodicSyncAppLaunchEventInterval;

            // Integer division by 86400000, the number of milliseconds in a day, gives a UTC day
            // number. For example, 86400000 and 172799999 both map to day 1, so those two times
            // give no new-day sync.
            final boolean canSyncOnUtcNewDay = SettingsReader.readLong(0L, analytics.config.settings, "lastSuccessfulAppLaunchEventTime") / 86400000
                    != System.currentTimeMillis() / 86400000;

            boolean canActiveSync;
            /* check for active sync being enabled */
            if (analytics.config.settings.getBoolean("activelySyncAppLaunchEvent", Boolean.TRUE)) {
                canActiveSync = true;
            } else {
                /* if periodic sync is possible */
                if (canPeriodicSync) {
                    canActiveSync =  true;
                } else {
                    /* if its a new UTC day then active syncing is possible once */
                    canActiveSync = canSyncOnUtcNewDay;
                }
            }

            if (canActiveSync) {
                analytics.syncEvents(store);
            } else {
                KeyValueStore eventStore = analytics.eventStore;
                List<AnalyticsEventDTO> appLaunchEventStore = eventStore.getUnsentEvents();
                // At 1000 or more stored events, the new launch event stays only in the in-memory
                // buffer and is not persisted.
                if (appLaunchEventStore.size() < 1000) {
                    ArrayList<AnalyticsEventDTO> events = new ArrayList<>(appLaunchEventStore);
                    events.add(launchEvent);

                    // The whole list is written back under one key, so the earlier unsent events
                    // are rewritten together with the new one.
                    KeyValueStore keyValueStore = (KeyValueStore) eventStore.store;
                    keyValueStore.set("unsent_app_launch_analytics_events", events);
                }
            }
        }
    }
}
