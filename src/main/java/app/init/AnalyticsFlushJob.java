/*
 * Background job that, when an analytics manager exists, pushes pending analytics events for the
 * currently active user.
 */
package app.init;

import app.jobs.Job;

public class AnalyticsFlushJob extends Job {

    public final Core core;
    public AnalyticsFlushJob(final Core core) {
        super(4);
        this.core = core;
    }

    @Override
    public void execute() {
        final Core core = this.core;
        // Analytics can be null, and then the job does nothing.
        if (core.analytics != null) {
            core.analytics.syncEvents(core.userStore.getActiveUser());
        }
    }
}
