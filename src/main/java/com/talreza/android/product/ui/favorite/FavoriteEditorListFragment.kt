package com.talreza.android.product.ui.favorite

import actions.FavoriteProductAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import clicks.CloseClickListener
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.databinding.FragmentFavoriteEditorListBinding
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import display.screenSize
import favorite.state.FavoriteEditorEvent
import favorite.state.FavoriteEditorListUiState
import favoritelist.FavoriteListObserver
import favoritelist.KeyboardCloseListener
import favoritelist.KeyboardOpenListener
import favoritelist.ProductsEditorListAdapter
import favoritelist.SearchClearListener
import favoritelist.SearchCloseListener
import favoritelist.SearchQueryListener
import app.features.Destination
import app.features.Feature
import keyboard.KeyboardLayoutListener
import search.setupSearch
import javax.inject.Inject

@AndroidEntryPoint
class FavoriteEditorListFragment :
    Hilt_FavoriteEditorListFragment<FragmentFavoriteEditorListBinding>() {

    @Inject
    lateinit var appConfig: AppConfig

    var uiState: FavoriteEditorListUiState? = null

    private var layoutListener: KeyboardLayoutListener? = null

    /**
     * Activity-scoped: state is shared with other fragments of the activity and survives this
     * fragment.
     */
    private val favoriteEditorListViewModel by activityViewModels<FavoriteEditorListViewModel>()
    private val productsEditorViewModel by activityViewModels<ProductsEditorViewModel>()

    /**
     * Created with the fragment, not the view, so the same adapter is reattached each time the
     * view is rebuilt.
     */
    private val favoritesAdapter = ProductsEditorListAdapter(
        ::onItemClickListener,
        ::onInfoItemClickListener,
        ::onFavoriteItemClickListener
    )

    /**
     * Read once from the shared view model; later orientation changes there are not picked up by
     * this property.
     */
    val orientation: Orientation by lazy { productsEditorViewModel.orientation }

    private fun onItemClickListener(product: ImageProduct) {
        favoriteEditorListViewModel.onEvent(FavoriteEditorEvent.SelectImageProduct(product))
    }

    private fun onInfoItemClickListener(product: ImageProduct) {
        favoriteEditorListViewModel.onEvent(FavoriteEditorEvent.ClickedOnShowItemInfoButton(product))
    }

    private fun onFavoriteItemClickListener(product: ImageProduct) {
        // The favorite action only runs once the Favorites feature check passes
        favoriteEditorListViewModel.checkFeature(
            Feature.Favorites,
            destination = Destination.FAVORITES,
            onGranted = FavoriteProductAction(this, product)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is activity-scoped and outlives this fragment, so it has to be told about
        // the close here.
        favoriteEditorListViewModel.onEvent(FavoriteEditorEvent.ClickedOnCloseButton)
        uiState = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observed source gets its own FavoriteListObserver, told apart by a distinct index
        // from 0 to 4.
        productsEditorViewModel.editorState.observe(viewLifecycleOwner, FavoriteListObserver(this, 0))
        val onKeyboardOpen = KeyboardOpenListener(this)
        // Given the root view and the screen size so it can tell the keyboard being open from
        // closed.
        layoutListener = KeyboardLayoutListener(
            binding.root,
            screenSize(requireActivity()),
            onKeyboardOpen,
            KeyboardCloseListener(this)
        )
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.productList.adapter = favoritesAdapter
        binding.searchLayout.topLayout.text = getString(R.string.screen_favorite_list_title)
        binding.searchLayout.searchView.queryHint = getString(R.string.product_search)
        binding.searchLayout.closeIcon.setOnClickListener(CloseClickListener(this))

        val searchView = binding.searchLayout.searchView
        val hint = requireContext().getString(R.string.product_search)
        searchView.setupSearch(
            hint,
            SearchQueryListener(this),
            SearchClearListener(this),
            SearchCloseListener(this)
        )

        productsEditorViewModel.selectedProduct.observe(viewLifecycleOwner, FavoriteListObserver(this, 1))
        favoriteEditorListViewModel.favoriteList.observe(viewLifecycleOwner, FavoriteListObserver(this, 2))
        favoriteEditorListViewModel.loading.observe(viewLifecycleOwner, FavoriteListObserver(this, 3))
        favoriteEditorListViewModel.editorEvents.observe(viewLifecycleOwner, FavoriteListObserver(this, 4))

        // Clears any search term kept by the shared view model from an earlier visit; runs after
        // all observers are attached.
        favoriteEditorListViewModel.onEvent(FavoriteEditorEvent.ClickedOnCleanSearchTermButton)
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFavoriteEditorListBinding =
        FragmentFavoriteEditorListBinding::inflate
}
