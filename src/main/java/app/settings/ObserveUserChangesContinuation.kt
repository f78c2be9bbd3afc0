/*
 * Collects the current-user flow into SettingsViewModel. Each emission becomes router, isBusy is
 * true only for a non-null, non-anonymous user, and titleText takes the user's title.
 */
package app.settings

import com.talreza.android.settings.ui.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector
import user.DesignItem

internal object ObserveUserChangesContinuation {
    suspend fun SettingsViewModel.run() {
        userRepository.currentUser().collect(UserChangesCollector(this))
    }

    class UserChangesCollector(private val viewModel: SettingsViewModel) :
        FlowCollector<DesignItem?> {
        override suspend fun emit(value: DesignItem?) {
            viewModel.router = value
            viewModel.isBusy.value = value != null && value.isAnonymous.not()
            // Read back through router, which was just assigned, so a null user clears the title.
            viewModel.titleText.value = viewModel.router?.title
        }
    }
}
