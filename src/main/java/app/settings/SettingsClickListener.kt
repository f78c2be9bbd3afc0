/*
 * Routes a click on a settings entry by the fixed action code given at construction. Codes 0 to 2
 * open login, 3 opens the product list by URI, 4 restores purchases, and any other code opens
 * subscription. Navigation goes through the fragment's navigation helper with the NavController
 * found from the fragment.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.talreza.android.settings.ui.SettingsFragment

// action selects which settings entry the listener handles
class SettingsClickListener(private val fragment: SettingsFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Codes 0 and 1 both open login with signUp false, so they behave the same.
            0 -> with(fragment) {
                navigation.navigate(
                    NavHostFragment.findNavController(this),
                    ActionSettingsToLogin(
                        false
                    )
                )
            }
            1 -> with(fragment) {
                navigation.navigate(
                    NavHostFragment.findNavController(this),
                    ActionSettingsToLogin(
                        false
                    )
                )
            }
            // Only code 2 starts login in sign-up mode.
            2 -> with(fragment) {
                navigation.navigate(
                    NavHostFragment.findNavController(this),
                    ActionSettingsToLogin(
                        true
                    )
                )
            }
            3 -> with(fragment) {
                // Handled by whichever activity resolves this ACTION_VIEW intent; startActivity
                // throws ActivityNotFoundException if none does.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/my_products/list/"))
                )
            }
            // Starts the restore in the view model instead of navigating.
            4 -> with(fragment) { viewModel.restorePurchase() }
            else -> with(fragment) {
                // A catch-all: negative codes and anything above 4 also land on subscription, with
                // no analytics.
                navigation.navigate(
                    NavHostFragment.findNavController(this),
                    ActionSettingsToSubscription()
                )
            }
        }
    }
}
