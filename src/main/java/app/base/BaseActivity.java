/*
 * Base for activities that create an activity-level Hilt component lazily and inject themselves
 * through a context-available listener registered at construction. View models come from a factory
 * that also carries the intent extras.
 */
package app.base;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import host.ToolbarHost;

public abstract class BaseActivity extends ToolbarHost implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in generatedComponent gives other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        // Injects the activity once its context becomes available
        addOnContextAvailableListener(new ActivityContextListener(this));
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public final Object generatedComponent() {
        // Checked a second time under componentLock, so two threads that both pass the first null
        // check still create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new SavedStateExtrasFactory(this, getIntent() != null ? getIntent().getExtras() : null,
                DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
