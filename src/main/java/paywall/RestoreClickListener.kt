package paywall

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.talreza.android.subscription.ui.SubscriptionFragment
import kotlinx.coroutines.launch
import subscription.viewmodel.jobs.restore

/** Restore link of the paywall: restores purchases through the view model of the fragment holding the view. */
object RestoreClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = FragmentManager.findFragment<SubscriptionFragment>(view).subscriptionViewModel
        viewModel.viewModelScope.launch { viewModel.restore() }
    }
}
