/*
 * Routes network-response callbacks and event-logging requests to the owning MeasurementHost.
 * Responses are passed straight to the host's failure reporting. An event is only queued on the
 * host's executor when it has a non-empty app id; otherwise an error is logged through the host's
 * measurement service, if there is one, and the event is dropped.
 */
package app.support;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class AnalyticsListener implements AnalyticsSink, ErrorSink {
    public final MeasurementHost owner;

    public AnalyticsListener(MeasurementHost measurementHost, int kind) {
        if (kind != 1) {
            this.owner = measurementHost;
        } else {
            this.owner = measurementHost;
        }
    }

    @Override
    public void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        this.owner.reportFailure(str, i, th, bArr, map);
    }

    @Override
    public void logEvent(String appId, String name, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "", so either one drops the event before
        // anything reaches the executor.
        if (TextUtils.isEmpty(appId)) {
            com.google.android.gms.measurement.internal.l_2 service = this.owner.measurementService;
            if (service != null) {
                service.b().f.b("AppId not known when logging event", "_err");
                return;
            }
            return;
        }
        // The event is logged later on the host's executor, not on the caller's thread.
        this.owner.getExecutor().execute(new LogEventRunnable(this, appId, bundle));
    }
}
