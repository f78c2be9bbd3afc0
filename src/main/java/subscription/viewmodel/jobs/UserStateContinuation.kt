/*
 * Keeps busy true only while the current user exists and is not a placeholder.
 */
package subscription.viewmodel.jobs

import com.talreza.android.subscription.ui.SubscriptionViewModel

internal suspend fun SubscriptionViewModel.observeUserStateChanges() {
    userRepository.currentUser().collect { user ->
        busy.value = (user != null) && !user.isPlaceholder
    }
}
