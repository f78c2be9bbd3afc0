/*
 * Validates install arguments and queues the installation on the shared handler worker. It builds
 * a config map of fixed defaults plus the notification settings, checks that the core bridge is
 * registered, and trims and validates the api key, domain and app id. It then enqueues an
 * InstallTask and posts an initialize call to the same worker's handler, and finally marks install
 * as called.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.errors.SdkNotInitializedException;
import app.exceptions.InstallException;
import app.support.sdk.SdkRegistry;
import app.sdk.Validator;
import app.support.AppUtils;
import app.worker.HandlerWorker;
import app.worker.Worker;
import app.worker.WorkerProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for executing the task of installation of the sdk.
 */
public class Installer {

    /**
     * Throws SdkNotInitializedException when no bridge is registered, and InstallException for a
     * bad api key, domain or app id; in every one of these cases nothing has been queued yet.
     */
    public static void install(Application application, String apiKey, String domain, String appId, final InstallConfig userConfig) throws InstallException {
        Map<String, Object> config = new HashMap<>();
        Map<String, Object> providedConfig = new HashMap<>();

        providedConfig.put("enableInAppNotification", userConfig.inAppNotificationEnabled);
        int icon = userConfig.notificationIcon;
        // An icon of 0 means no icon, so the key is omitted rather than stored as 0.
        if (icon != 0) {
            providedConfig.put("notificationIcon", icon);
        }

        providedConfig.put("enableDefaultFallbackLanguage", true);
        providedConfig.put("enableInboxPolling", true);
        providedConfig.put("enableLogging", false);
        providedConfig.put("disableErrorReporting", false);
        providedConfig.put("font", null);
        providedConfig.put("screenOrientation", -1);
        if (!providedConfig.containsKey("sdkType")) {
            providedConfig.put("sdkType", "android");
        }
        providedConfig.put("supportNotificationChannelId", null);
        config.putAll(providedConfig);

        if (CoreHolder.delegate == null) {
            throw new SdkNotInitializedException("com.helpshift.Core.init() method not called with valid arguments", 1);
        }

        // Null or empty values pass through unchanged and others are trimmed, so an api key of "
        // abc " is validated and passed on as "abc".
        apiKey = AppUtils.isNullOrEmpty(apiKey) ? apiKey : apiKey.trim();
        domain = AppUtils.isNullOrEmpty(domain) ? domain : domain.trim();
        appId = AppUtils.isNullOrEmpty(appId) ? appId : appId.trim();

        if(AppUtils.isNullOrEmpty(apiKey)) {
            throw new InstallException("The api key used in the Core.install(application, apiKey, domain, appId) is not valid!");
        }
        if(com.helpshift.util.a_2.a(domain)) {
            throw new InstallException("The domain name used in the Core.install(application, apiKey, domain, appId) is not valid!");
        }
        if(!Validator.isValidAppId(appId)) {
            throw new InstallException("The app id used in the Core.install(application, apiKey, domain, appId) is not valid!");
        }

        final Application app = application;
        Worker worker = WorkerProvider.worker;
        HandlerWorker handlerWorker = (HandlerWorker) worker;
        // InstallTask returns without installing when SdkRegistry already reports installed.
        handlerWorker.enqueue(new InstallTask(app, apiKey, domain, appId, config));

        // The parameters were reassigned above and so are not effectively final, which is why the
        // anonymous Runnable needs these copies.
        final String finalApiKey = apiKey;
        final String finalDomain = domain;
        final String finalAppId = appId;
        final Map<String, Object> finalConfig = config;
        handlerWorker.handler.post(new Runnable() {
            @Override
            public void run() {
                CoreHolder.delegate.initialize(app, finalApiKey, finalDomain, finalAppId, finalConfig);
            }
        });
        // compareAndSet only moves the flag from false to true, so later calls leave it set.
        SdkRegistry.installCalled.compareAndSet(false, true);
    }

    /**
     * Operations that the init tasks forward to the registered core implementation through
     * CoreHolder.delegate.
     */
    public interface CoreBridge {
        void install(Application application, String apiKey, String domain, String appId, Map<String, Object> config);

        void initialize(Application application, String apiKey, String domain, String appId, Map<String, Object> config);

        void handlePush(Context context, Intent intent);

        void registerPushToken(Context context, String token);

        boolean login(User user);

        boolean logout();
    }
}
