/*
 * Maps a paywall button's kind code to its action: dismiss the fragment, launch a purchase in the
 * view model's scope, or open a legal page through an ACTION_VIEW intent.
 */
package paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.talreza.android.R
import com.talreza.android.subscription.ui.SubscriptionFragment
import kotlinx.coroutines.launch
import subscription.viewmodel.jobs.purchase

/** Paywall buttons: 0 close, 1 purchase the selected plan, 2 terms, 3 privacy policy. */
class SubscriptionClickListener(private val fragment: SubscriptionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other kind does nothing, since the when has no else branch.
        when (kind) {
            0 -> fragment.dismiss()
            1 -> fragment.subscriptionViewModel.run {
                // Without a selected plan there is nothing to buy.
                if (selectedOffer != null) viewModelScope.launch { purchase() }
            }
            2 -> open(R.string.subscription_terms_url)
            3 -> open(R.string.subscription_privacy_url)
        }
    }

    /**
     * Reads the URL from string resources; if no installed app handles ACTION_VIEW for it,
     * startActivity throws ActivityNotFoundException.
     */
    private fun open(urlRes: Int) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(urlRes))))
    }
}
