/*
 * Keeps the terms screen's checkbox state and turns each user action into either a reduced state
 * or a one-shot navigation event.
 */
package com.talreza.android.my_products.impl.ui.accept_terms.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import terms.ui.AcceptTermsStateReducer
import terms.ui.AcceptTermsUiState
import terms.ui.TermsAction
import terms.ui.TermsEffect

class AcceptTermsViewModel : ViewModel() {

    /**
     * A checkbox click runs the reducer on the current state. The !! holds because state is always
     * created with an initial AcceptTermsUiState. Continue and back produce navigation events
     * instead of new state.
     */
    fun handleEvent(event: TermsAction) {
        when (event) {
            is TermsAction.ClickedOnAgreementCheckbox -> state.value =
                AcceptTermsStateReducer(event).invoke(stateLiveData.value!!)
            is TermsAction.ContinueClicked -> singleEvents.value = TermsEffect.Navigation.OpenNextScreen
            is TermsAction.BackClicked -> singleEvents.value = TermsEffect.Navigation.OpenPreviousScreen
        }
    }

    private val singleEvents = SingleEventLiveData<TermsEffect>()
    val events: LiveData<TermsEffect> = singleEvents

    private val state: MutableLiveData<AcceptTermsUiState> =
        MutableLiveData(AcceptTermsUiState())
    val stateLiveData: LiveData<AcceptTermsUiState> = state
}
