package app.base;

import app.editor2.EditorComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import entrypoints.AppActivityEntryPoint;

import favorite.model.FavoriteEntryPoint;

import subscription.viewmodel.jobs.SubscriptionComponentEntryPoint;

// Activity-level component combining the activity entry points
public abstract class BaseFragment implements ActivityInjector,
        EditorComponent, AppActivityEntryPoint,
        FavoriteEntryPoint,
        SubscriptionComponentEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent { }
