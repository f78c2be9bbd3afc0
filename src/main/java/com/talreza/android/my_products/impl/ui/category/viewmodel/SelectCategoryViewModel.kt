/*
 * Runs a category picker that walks down a category tree. Each clicked category loads its
 * subcategories, and a reset loads the top-level list. When a clicked category has no children it
 * is emitted once as the chosen category. Rendered data (the loading flag and the list) lives in
 * uiState. Outcomes for the caller go out through events.
 */
package com.talreza.android.my_products.impl.ui.category.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.product.source.ProductCategorySource
import com.talreza.android.base.model.ProductCategory
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import app.mapping.CategoryMapper
import product.creation.EmptyCategorySelection
import product.creation.ProductCreationAction
import product.creation.ProductCreationAction.ClickOnCategoryItem
import product.creation.ProductCreationAction.ConfirmCategorySelection
import product.creation.ProductCreationAction.ResetCategorySelection
import product.creation.ProductCreationState
import product.creation.ProductCreationWithCategorySelected
import product.creation.SelectCategoryUiState

@HiltViewModel
internal class SelectCategoryViewModel @Inject constructor(
    private val categoryRepository: ProductCategorySource,
    private val categoryUiMapper: CategoryMapper,
) : ViewModel() {

    /**
     * Outcomes are kept apart from uiState, so observers of the screen state never see them.
     */
    private val pendingEvents = SingleEventLiveData<ProductCreationState>()
    val events: LiveData<ProductCreationState>
        get() = pendingEvents

    private val mutableUiState = MutableLiveData(SelectCategoryUiState())
    val uiState: LiveData<SelectCategoryUiState>
        get() = mutableUiState

    /**
     * Confirm emits EmptyCategorySelection without touching the list. Reset passes null, which
     * reloads the top-level categories.
     */
    fun onUiEvent(uiEvent: ProductCreationAction) {
        when (uiEvent) {
            is ClickOnCategoryItem -> selectCategory(uiEvent.category)
            is ConfirmCategorySelection -> pendingEvents.value = EmptyCategorySelection
            is ResetCategorySelection -> selectCategory(null)
        }
    }

    private fun selectCategory(category: ProductCategory?) {
        // The loading flag is set before the launch, so progress shows while the fetch runs. The
        // !! relies on the initial value set at construction.
        mutableUiState.value = mutableUiState.value!!.copy(loading = true)

        viewModelScope.launch {
            val subCategoryList = if (category == null) {
                categoryRepository.getProductCategories()
            } else {
                // A category with a null id is searched with an empty string.
                categoryRepository.searchProductCategories(category.id.orEmpty())
            }

            // An empty child list marks the clicked category as a leaf, so it becomes the
            // selection and the shown list stays as it was. A reset whose root list is empty takes
            // the else branch and shows an empty list.
            if (subCategoryList.isEmpty() && category != null) {
                pendingEvents.value = ProductCreationWithCategorySelected(category)
                mutableUiState.value = mutableUiState.value!!.copy(loading = false)
            } else {
                val newUiList = subCategoryList.map(categoryUiMapper::mapCategory)
                // The state is built fresh rather than copied, so any other fields go back to
                // their defaults.
                mutableUiState.value = SelectCategoryUiState(loading = false, categoryList = newUiList)
            }
        }
    }
}
