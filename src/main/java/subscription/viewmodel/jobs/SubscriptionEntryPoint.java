package subscription.viewmodel.jobs;

import com.talreza.android.subscription.ui.SubscriptionFragment;

/**
 * Implemented by the fragment component; fills the injected fields of SubscriptionFragment.
 */
public interface SubscriptionEntryPoint {
    void attach(SubscriptionFragment fragment);
}
