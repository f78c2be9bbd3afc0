/*
 * Gives the editor one view model that exposes both injected delegates' members directly,
 * forwarding ActionNavigator and LoadingState calls to them.
 */
package com.talreza.android.subscription.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.postaction.ActionNavigator
import app.postaction.LoadingState

@HiltViewModel
class EditorSubscriptionViewModel @Inject constructor(
    postActionDelegate: ActionNavigator,
    dismissSubscriptionDialog: LoadingState,
) : ViewModel(), ActionNavigator by postActionDelegate, LoadingState by dismissSubscriptionDialog
