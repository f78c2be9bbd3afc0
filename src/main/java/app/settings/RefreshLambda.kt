/*
 * Wraps SettingsViewModel.fetchUserData as a function object for callers expecting () -> Unit.
 */
package app.settings

import com.talreza.android.settings.ui.SettingsViewModel

internal class RefreshLambda(private val viewModel: SettingsViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.fetchUserData()
    }
}
