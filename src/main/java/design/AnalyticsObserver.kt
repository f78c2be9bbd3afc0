/*
 * Observes post actions on the designs screen and turns each one into a navigation action. The
 * kind given at construction picks the destination, and the fragment's navigation helper performs
 * the move with the fragment's NavController.
 */
package design

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.design.ActionDesignFragmentToLoginFragment
import app.design.ActionDesignToSubscription
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.design.ui.DesignFragment

/**
 * Post actions of the designs screen: kind 0 opens login, kind 1 opens the subscription screen.
 */
class AnalyticsObserver(
    private val fragment: DesignFragment,
    private val kind: Int,
) : Observer<PostActionAnalytics> {

    override fun onChanged(value: PostActionAnalytics) {
        // Only kind 0 goes to login. Any other kind, not just 1, goes to the subscription screen.
        val directions = if (kind == 0) {
            ActionDesignFragmentToLoginFragment(false, value)
        } else {
            ActionDesignToSubscription(value)
        }
        fragment.navigation.onAction(fragment.findNavController(), directions)
    }
}
