package app.base;

import app.appsflyer.AppsFlyerSourceProvider;

import app.di2.ErrorReporterProvider;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import providers.ProviderEntryPoint;

import singleton.SingletonEntryPoint;

// Application-level component combining the singleton entry points
public abstract class BaseHost implements ApplicationInjector,
        AppsFlyerSourceProvider,
        ErrorReporterProvider,
        ProviderEntryPoint,
        SingletonEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
