/*
 * Lets the user browse categories and hands the chosen one to the product-creation view model
 * shared across the activity. List clicks and cancel go to a fragment-scoped category view model.
 * Its state fills the adapter and hides the list while loading. Its events either close the screen
 * with no choice, or forward the chosen category and then close. Each time the view is created, a
 * reset action is sent after the observers are attached.
 */
package com.talreza.android.my_products.impl.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.view.isInvisible
import androidx.navigation.fragment.findNavController
import adapter.CategoryAdapter
import app.ui.binding.CategoryListBinding as FragmentSelectCategoryBinding
import categorylist.CategoryListItem.Row.CategoryItem as Category
import product.creation.EmptyCategorySelection
import product.creation.ProductCreationAction as SelectCategoryUiEvent
import product.creation.ProductCreationState as ProductCreationEffect
import product.creation.ProductCreationWithCategorySelected
import product.creation.SelectCategoryUiState as ProductCreationScreen
import productcreate.MyProductCreateAction
import com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryViewModel
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectCategoryFragment : Hilt_SelectCategoryFragment<FragmentSelectCategoryBinding>() {
    private val categoryViewModel: SelectCategoryViewModel by viewModels()
    /**
     * This view model is scoped to the activity, so the same instance the create screen uses
     * receives the category after this fragment is popped.
     */
    private val productViewModel: MyProductCreateViewModel by activityViewModels()
    /**
     * Adapter clicks arrive as category-screen actions and are passed unchanged to the category
     * view model.
     */
    private val categoryAdapter = CategoryAdapter(::onCategoryItemClick)

    private fun onCategoryItemClick(event: SelectCategoryUiEvent) {
        categoryViewModel.onUiEvent(event)
    }

    lateinit var binding: FragmentSelectCategoryBinding

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelectCategoryBinding =
        { inflater, container, attach -> FragmentSelectCategoryBinding.inflate(inflater, container, attach).also { binding = it } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.categoryList.adapter = categoryAdapter

        binding.cancelButton.setOnClickListener {
            // Cancel sends ConfirmCategorySelection rather than closing directly. The screen
            // closes only when the view model answers with an effect.
            categoryViewModel.onUiEvent(SelectCategoryUiEvent.ConfirmCategorySelection)
        }

        categoryViewModel.events.observe(viewLifecycleOwner, ::onCategoryEvents)
        categoryViewModel.uiState.observe(viewLifecycleOwner, ::onCategoryState)
        categoryViewModel.onUiEvent(SelectCategoryUiEvent.ResetCategorySelection)
    }

    /**
     * Shows the categories of the current level and hides them while the next level loads.
     */
    private fun onCategoryState(productCreationScreen: ProductCreationScreen) {
        categories(productCreationScreen.categoryList)
        loading(productCreationScreen.loading)
    }

    /**
     * Cancel and a chosen leaf category both close this screen; the create screen reads the choice
     * from its activity-scoped view model.
     */
    private fun onCategoryEvents(effect: ProductCreationEffect) {
        when (effect) {
            is EmptyCategorySelection -> findNavController().popBackStack()
            is ProductCreationWithCategorySelected -> selectCategory(effect)
        }
    }

    private fun loading(isLoading: Boolean) {
        // isInvisible keeps the list's layout space while it is hidden, so the screen does not
        // shift while a level loads.
        binding.categoryList.isInvisible = isLoading
    }

    private fun categories(categories: List<Category>) = categoryAdapter.setData(categories)

    /**
     * The category is handed over before popping, so the create screen already holds it when it
     * becomes visible again.
     */
    private fun selectCategory(effect: ProductCreationWithCategorySelected) {
        productViewModel.handleAction(MyProductCreateAction.SelectCategory(effect.category))
        findNavController().popBackStack()
    }
}
