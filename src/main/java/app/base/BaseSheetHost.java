package app.base;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

// View-model-level component
public abstract class BaseSheetHost implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
