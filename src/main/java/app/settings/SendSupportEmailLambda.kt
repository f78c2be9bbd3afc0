/*
 * Posts an EmailInfo holding the support address, the deletion subject and a userId line into
 * alertUpdates, then refreshes user data.
 */
package app.settings

import app.editor.util.asMutableLiveData
import app.util2.ViewUtils
import com.talreza.android.R
import com.talreza.android.settings.ui.SettingsViewModel
import config.service.EmailInfo

internal class SendSupportEmailLambda(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.alertUpdates.asMutableLiveData().value = EmailInfo(
            ViewUtils.getString(viewModel, R.string.support_email),
            ViewUtils.getString(viewModel, R.string.deletion_subject),
            "${ViewUtils.getString(viewModel, R.string.userId)}: ${viewModel.router?.userId}"
        )
        viewModel.fetchUserData()
    }
}
