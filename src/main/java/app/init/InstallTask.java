package app.init;

import android.app.Application;

import app.support.sdk.SdkRegistry;

import java.util.Map;

/**
 * This task is responsible for executing the task of installation of the sdk.
 */
public final class InstallTask implements Runnable {
    public final Application application;
    public final String apiKey;
    public final String domain;
    public final String appId;
    public final Map options;

    /**
     * Constructor for the InstallTask
     *
     * @param application Application object
     * @param apiKey      api key
     * @param domain      domain for which sdk is being initialized
     * @param appId       application id for which sdk is being initialized
     * @param options     install configuration
     */
    public InstallTask(final Application application, final String apiKey, final String domain, final String appId, final Map options) {
        this.application = application;
        this.apiKey = apiKey;
        this.domain = domain;
        this.appId = appId;
        this.options = options;
    }

    @Override
    public void run() {
        // A queued task does nothing once the registry reports the SDK as installed, so the
        // delegate's install is skipped for an SDK that is already installed.
        if (SdkRegistry.installed.get()) {
            return ;
        }
        // The delegate is read when the task runs, not when it was built, so it must still be set
        // at that point.
        CoreHolder.delegate.install(application, apiKey, domain, appId, options);
    }
}
