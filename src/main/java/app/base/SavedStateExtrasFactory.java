package app.base;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Puts the owner's saved-state registry, view-model store and default arguments into the
 * CreationExtras before the Hilt factory reads them to build each view model's SavedStateHandle:
 * activity 1.3.1 and fragment 1.3.6 create view models with empty extras. The owner must have
 * called SavedStateHandleSupport.enableSavedStateHandles while it was being created.
 */
public final class SavedStateExtrasFactory implements ViewModelProvider.Factory {
    private final SavedStateRegistryOwner registryOwner;
    private final ViewModelStoreOwner storeOwner;
    private final Bundle defaultArgs;
    private final ViewModelProvider.Factory delegate;

    public <O extends SavedStateRegistryOwner & ViewModelStoreOwner> SavedStateExtrasFactory(
            O owner, Bundle defaultArgs, ViewModelProvider.Factory delegate) {
        this.registryOwner = owner;
        this.storeOwner = owner;
        this.defaultArgs = defaultArgs;
        this.delegate = delegate;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        MutableCreationExtras withOwner = new MutableCreationExtras(extras);
        withOwner.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, registryOwner);
        withOwner.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, storeOwner);
        if (defaultArgs != null) {
            withOwner.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, defaultArgs);
        }
        return delegate.create(modelClass, withOwner);
    }
}
