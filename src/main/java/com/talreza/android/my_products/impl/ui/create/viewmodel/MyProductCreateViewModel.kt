/*
 * Screen logic for creating or editing one product. handleAction maps each user action either to a
 * one-off event posted on stateSource or to a change of the ui state, and it starts coroutines in
 * viewModelScope for loading and deleting. The class implements the two injected interfaces by
 * delegating to them, so their members can be called on the view model itself. Every ui state
 * change goes through updateUiState.
 */
package com.talreza.android.my_products.impl.ui.create.viewmodel

import analytics2.AnalyticsHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import data.api.DesignRemoteSource
import data.api.PostActionTracker
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import productcreate.BackEvent
import productcreate.CancelEvent
import productcreate.ConfirmDeleteEvent
import productcreate.HideProgress
import productcreate.MyProductCreateAction
import productcreate.MyProductCreateEvent
import productcreate.MyProductCreateUiState
import productcreate.PhotoEvent
import productcreate.SaveEvent
import productcreate.SetCategoryState
import productcreate.SetNameState
import productcreate.SetProductIdState
import productcreate.ShowLoadingState
import productcreate.ShowProgress
import productcreate.ValidateFieldsState
import productcreate.deleteMyProduct
import productcreate.handleConfirmSaveProduct
import productcreate.initScreen

@HiltViewModel
class MyProductCreateViewModel @Inject constructor(
  internal val productsCreateDelegate: DesignRemoteSource,
  private val ruleDelegate: PostActionTracker,
  internal val metric: AnalyticsHandler
) : ViewModel(),
  DesignRemoteSource by productsCreateDelegate,
  PostActionTracker by ruleDelegate {

  internal val stateSource = SingleEventLiveData<MyProductCreateEvent>()
  val state: LiveData<MyProductCreateEvent> = stateSource

  /**
   * Started with a default state, which the non-null assertion in updateUiState depends on.
   */
  internal val mutableUiState = MutableLiveData(MyProductCreateUiState())
  val uiState: LiveData<MyProductCreateUiState> = mutableUiState

  fun handleAction(action: MyProductCreateAction) {
    when (action) {
      is MyProductCreateAction.OnInitScreen -> {
        // -1 means a new product; any other id is loaded for editing
        if (action.id != -1L) {
          updateUiState(ShowLoadingState)
          viewModelScope.launch { initScreen(action) }
        } else updateUiState(SetProductIdState(action))
        // Applied in both branches, straight after the loading coroutine is started rather than
        // after it has finished.
        updateUiState(ValidateFieldsState)
      }

      is MyProductCreateAction.ClickBack -> stateSource.value =
        MyProductCreateEvent.MyProductCreateNavigation.NavigateBack

      is MyProductCreateAction.ClickCancel -> {
        // Do nothing
      }

      is MyProductCreateAction.ClickConfirmDelete -> stateSource.value = ConfirmDeleteEvent
      is MyProductCreateAction.ClickSave -> stateSource.value =
        MyProductCreateEvent.MyProductCreateNavigation.NavigateToCategories

      is MyProductCreateAction.TypePlantName -> {
        // The name is stored first, so validation then runs against the new name.
        updateUiState(SetNameState(action))
        updateUiState(ValidateFieldsState)
      }

      is MyProductCreateAction.ClickPhoto -> stateSource.value =
        MyProductCreateEvent.MyProductCreateNavigation.NavigateHome

      is MyProductCreateAction.SelectCategory -> updateUiState(SetCategoryState(action))
      is MyProductCreateAction.ClickCategory -> updateUiState(HideProgress)
      is BackEvent -> stateSource.value = PhotoEvent
      is CancelEvent -> {
        // The event is posted and the progress is shown before the delete coroutine is launched.
        stateSource.value = SaveEvent
        updateUiState(ShowProgress)
        viewModelScope.launch { deleteMyProduct() }
      }

      is MyProductCreateAction.ClickDelete -> viewModelScope.launch { handleConfirmSaveProduct() }
    }
  }

  /**
   * Each state object passed here is a function on the current state, and its result replaces the
   * value. LiveData only allows setting value on the main thread, so calls from other threads
   * would fail.
   */
  fun updateUiState(update: MyProductCreateUiState.() -> MyProductCreateUiState) {
    mutableUiState.value = update(uiState.value!!)
  }
}
