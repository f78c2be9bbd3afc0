/*
 * Base activity that builds its Hilt ActivityComponentManager lazily and injects itself once. Both
 * constructors register an EditorActivityCallback, which injects when the context becomes
 * available, and both enable SavedStateHandle support. ViewModels come from a factory that
 * combines the intent extras with Hilt's activity factory.
 */
package app.editor2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import app.base.SavedStateExtrasFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EditorBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a thread that sees a non-null value in generatedComponent also sees the fully
     * built manager.
     */
    public volatile ActivityComponentManager componentHolder;

    public final Object lock = new Object();

    /**
     * EditorActivityCallback sets this so injection runs at most once per activity instance.
     */
    public boolean injected = false;

    public EditorBaseActivity() {
        super();
        this.addOnContextAvailableListener(new EditorActivityCallback(this));
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    public EditorBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.addOnContextAvailableListener(new EditorActivityCallback(this));
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check under the lock stops two threads from each creating one.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Extras are null when the activity has no intent; Hilt's factory wraps the platform
        // default factory.
        return new SavedStateExtrasFactory(this, getIntent() != null ? getIntent().getExtras() : null,
                DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()));
    }
}
