package com.talreza.android.settings.ui

import analytics2.AnalyticsHandler
import analytics2.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog2.DialogStore
import app.livedata.SingleEventLiveData
import app.location.ContactUsLauncher
import app.prefs.SessionPrefs
import app.settings.ConfirmSubscriptionContinuation
import app.settings.ObserveSubscriptionChangesContinuation
import app.settings.ObserveUserChangesContinuation
import app.settings.RestorePurchaseContinuation
import app.user.UserRepository
import billing.subscription.SubscriptionGateway
import billing.subscription.SubscriptionStateSource
import com.talreza.android.R
import config.service.EmailInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import user.DesignItem

/**
 * Settings tab: the account (signed in or not), the plan, sign out, restore, account deletion by
 * mail, links and the analytics consent switch. Dialogs go through the injected DialogStore.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    val userRepository: UserRepository,
    val purchaseService: SubscriptionGateway,
    val subscriptionService: SubscriptionStateSource,
    val metric: AnalyticsHandler,
    val analytics: AnalyticsTracker,
    val userPreferences: SessionPrefs,
    val dialogController: DialogStore,
    @JvmField val supportDelegate: ContactUsLauncher,
) : AndroidViewModel(application), DialogStore by dialogController {

    /** The signed-in user, or null before the first one arrives. */
    var router: DesignItem? = null

    @JvmField val versionLabel = MutableLiveData(
        application.getString(R.string.settings_version, application.packageManager.getPackageInfo(application.packageName, 0).versionName)
    )
    /** The account's email. */
    @JvmField val titleText = MutableLiveData<String?>()
    /** True while signed in with an account (not anonymous). */
    @JvmField val isBusy = MutableLiveData(false)
    val isPro = MutableLiveData(false)
    /** The plan as the layout reads it: upgrade and restore are offered while it is false. */
    @JvmField val flag: MutableLiveData<Boolean> = isPro
    /** The consent switch's state, two-way bound. */
    @JvmField val cachedFlag: LiveData<MutableLiveData<Boolean>> = MutableLiveData(MutableLiveData(analytics.hasConsent))

    val alertUpdates: LiveData<EmailInfo> = SingleEventLiveData()
    val messageUpdates: LiveData<String> = SingleEventLiveData()
    val stateUpdates: LiveData<Unit> = SingleEventLiveData()
    val eventUpdates: LiveData<Unit> = SingleEventLiveData()

    init {
        viewModelScope.launch { with(ObserveUserChangesContinuation) { run() } }
        viewModelScope.launch { with(ObserveSubscriptionChangesContinuation) { run() } }
    }

    /** Signs out (after the confirmation): the session becomes anonymous and saved credentials are cleared. */
    fun fetchUserData() {
        viewModelScope.launch { with(ConfirmSubscriptionContinuation) { run() } }
    }

    fun restorePurchase() {
        viewModelScope.launch { with(RestorePurchaseContinuation) { run() } }
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        if (enabled != analytics.hasConsent) analytics.setEnabled2(enabled)
    }
}
