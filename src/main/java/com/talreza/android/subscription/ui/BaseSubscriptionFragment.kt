package com.talreza.android.subscription.ui

import androidx.databinding.ViewDataBinding

/** The Hilt bottom-sheet base SubscriptionFragment extends. */
typealias BaseSubscriptionFragment = Hilt_SubscriptionFragment<ViewDataBinding>
