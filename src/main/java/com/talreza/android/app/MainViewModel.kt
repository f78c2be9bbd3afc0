/*
 * Holds the launch prefs, review alert manager and subscription delegate that MainActivity reads
 * directly. It forwards SubscriptionEvents, ContactUsLauncher and DialogStore calls to the
 * injected delegates.
 */
package com.talreza.android.app

import androidx.lifecycle.ViewModel

import app.dialog2.DialogStore
import app.location.ContactUsLauncher
import app.prefs.LaunchPrefs
import app.review.ReviewAlertManager
import subscription.viewmodel.jobs.SubscriptionEvents

class MainViewModel(
    val appPreferences: LaunchPrefs,
    val reviewAlertManager: ReviewAlertManager,
    val offerSubscriptionDelegate: SubscriptionEvents,
    supportDelegate: ContactUsLauncher,
    dialogDelegate: DialogStore,
) : ViewModel(),
    SubscriptionEvents by offerSubscriptionDelegate,
    ContactUsLauncher by supportDelegate,
    DialogStore by dialogDelegate {

    /**
     * Read once by MainActivity.onCreate for the subscription offer; false unless it is set.
     */
    var offerPending: Boolean = false
}
