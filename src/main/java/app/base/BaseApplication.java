/*
 * Holds the application-wide dependency component. The component manager builds it lazily from a
 * supplier that assembles the context module and the app's modules. In onCreate, the component
 * injects the application before the platform's onCreate runs.
 */
package app.base;

import android.app.Application;

import com.talreza.android.app.IScapeApplication;

import config.ConfigModule;

import converters.DateConverter;

import core.AppModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

import data.DataModule;

import thirdparty.ThirdPartyModule;

public abstract class BaseApplication
        extends Application implements GeneratedComponentManager<Object> {

    /**
     * The supplier runs only when the manager first needs the component, not when this field is
     * initialised.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {

                public Object get() {
                    ApplicationContextModule contextModule = new ApplicationContextModule(BaseApplication.this);
                    // checkBuilderRequirement throws when a required module is null; here it
                    // guards the context module before the component is built.
                    Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
                    AppModule appModule = new AppModule(3);
                    ThirdPartyModule thirdPartyModule = new ThirdPartyModule(5);
                    DateConverter dateConverter = new DateConverter(6);
                    DataModule dataModule = new DataModule(3);
                    ConfigModule configModule = new ConfigModule(6);
                    return new DaggerApplicationComponent(contextModule, appModule, thirdPartyModule,
                            dateConverter, dataModule, configModule, null);
                }
            });

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which creates the component on first request and returns that
        // same instance on later calls.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.generatedComponent()).inject(((IScapeApplication) this));
        // Fields are injected before super.onCreate, so work triggered from the platform's
        // onCreate can already use them.
        super.onCreate();
    }
}
