package com.talreza.android.my_products.impl.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import adapter.CategoryAdapter
import com.talreza.android.my_products.impl.databinding.FragmentSelectCategoryBinding
import com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryUiEvent
import com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryViewModel
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectCategoryFragment : BaseFragment<FragmentSelectCategoryBinding>() {
    private val categoryViewModel: SelectCategoryViewModel by viewModels()
    /**
     * Scoped to the activity so the chosen category is still there on the add-product screen.
     */
    private val productViewModel: MyProductCreateViewModel by activityViewModels()
    /**
     * The adapter outlives the view and is attached again each time the view is created.
     */
    private val categoryAdapter = CategoryAdapter(::onCategoryItemClick)

    private fun onCategoryItemClick(event: SelectCategoryUiEvent) {
        categoryViewModel.onUiEvent(event)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelectCategoryBinding
        get() = FragmentSelectCategoryBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.categoryList.adapter = categoryAdapter

        binding.cancelButton.setOnClickListener {
            categoryViewModel.onUiEvent(SelectCategoryUiEvent.SelectCategoryScreenAction.CancelClickedOnSelectCategoryScreen)
        }

        categoryViewModel.events.observe(viewLifecycleOwner, ::onCategoryEvents)
        categoryViewModel.uiState.observe(viewLifecycleOwner, ::onCategoryState)
        // Sent after the observers are attached, so anything it produces reaches this view. It
        // runs every time the view is created, including on return.
        categoryViewModel.onUiEvent(SelectCategoryUiEvent.ResetCategorySelection)
    }

    /**
     * Only the loaded, visibility and loading states change the view; all other states are
     * ignored.
     */
    private fun onCategoryState(productCreationScreen: ProductCreationScreen) {
        when (productCreationScreen) {
            is ProductCreationScreen.AllCategoriesLoadedScreen -> {
                val categories = productCreationScreen.data
                categoryAdapter.setData(categories)
            }
            is ProductCreationScreen.CategoryVisibilitySetScreen -> {
                if (productCreationScreen.isVisible) binding.categoryList.show()
                else binding.categoryList.invisible()
            }
            is ProductCreationScreen.CategoryLoadingStateScreen -> {
                when (productCreationScreen.isLoading) {
                    true -> loading(true)
                    false -> loading(false)
                }
            }
            else -> {}
        }
    }

    /**
     * The cancel and select effects cast the host to MyProductsCreateActivity, so this fragment
     * must be hosted there or the cast throws.
     */
    private fun onCategoryEvents(effect: ProductCreationEffect) {
        when (effect) {
            is ProductCreationEffect.CancelEffect -> {
                (activity as MyProductsCreateActivity).finishAndExit(false)
            }
            is ProductCreationEffect.CategorySelectedEffect -> {
                selectCategory(effect)
            }
            is ProductCreationEffect.LoadCategoryEffect -> {
                // Category lists arrive both as state and as an effect, and either one replaces
                // the adapter's data.
                categories(effect.categories)
            }
            else -> {}
        }
    }

    private fun loading(isLoading: Boolean) = binding.categoryLoadingOverlay.setVisible(isLoading)

    private fun categories(categories: List<Category>) = categoryAdapter.setData(categories)

    /**
     * The category is stored before navigating, so the next screen can read it.
     */
    private fun selectCategory(effect: ProductCreationEffect.CategorySelectedEffect) {
        val selectedCategory = effect.selectCategory
        productViewModel.setProductCategory(selectedCategory)
        (activity as MyProductsCreateActivity).gotoAddProductScreen()
    }
}
