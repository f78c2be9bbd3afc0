/*
 * Shows a searchable list of favorite products inside the editor. Row, info and favorite taps from
 * the adapter become FavoriteEditorEvents on an activity-scoped view model; the favorite tap first
 * goes through a feature check. onViewCreated attaches a global layout listener, wires the search
 * bar and tags five view-lifecycle observers with the integers 0 to 4. It then sends a
 * clean-search event last, after every observer is attached. onDestroyView removes the layout
 * listener, and onDestroy reports the close and drops the cached uiState.
 */
package com.talreza.android.product.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.actions.ActionListener
import app.editor2.EditorTask
import app.extensions.setupSearchView
import app.favorites.editor.ClearFilterHandler
import app.favorites.editor.FavoriteEditorListAdapter
import app.favorites.editor.FavoriteObserver
import app.favorites.editor.HasActiveFilterCheck
import app.favorites.editor.SearchQueryChangedHandler
import app.favorites.editor.SearchSubmitHandler
import app.favorites.editor.SizeChangedHandler
import app.product.binding.ProductsContainerBinding
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import dagger.hilt.android.AndroidEntryPoint
import favorite.state.FavoriteEditorEvent
import favorite.state.FavoriteEditorListUiState
import app.features.Destination
import app.features.Feature
import layout.LayoutListener
import ui.display.ScreenUtils
import javax.inject.Inject

@AndroidEntryPoint
class FavoriteEditorListFragment :
    Hilt_FavoriteEditorListFragment<ProductsContainerBinding>() {

    @Inject
    lateinit var navigation: ActionListener

    /**
     * Assigned only inside the lambda from getBindingInflater. onViewCreated and onDestroyView
     * read it, so it must be inflated before they run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProductsContainerBinding

    /** The last state applied to the views (FavoriteObserver compares against it). */
    @JvmField
    var uiState: FavoriteEditorListUiState? = null

    /**
     * Kept so onDestroyView removes the exact listener instance added in onViewCreated. It is null
     * until a view has been created.
     */
    private var layoutListener: LayoutListener? = null

    /**
     * Activity-scoped, so its state outlives this fragment's view and instance. It is the same
     * object any other fragment of the activity gets.
     */
    val favoriteViewModel by activityViewModels<FavoriteEditorListViewModel>()
    val productsEditorViewModel by activityViewModels<ProductsEditorViewModel>()

    /**
     * Built with the fragment, before any view exists. The three function references map row tap,
     * info button and favorite button to the handlers below, in that order.
     */
    val favoritesAdapter = FavoriteEditorListAdapter(
        ::onItemClickListener,
        ::onInfoItemClickListener,
        ::onFavoriteItemClickListener
    )

    /**
     * Read once from the editor view model on first access. Later changes there are not picked up.
     */
    val orientation: Orientation by lazy { productsEditorViewModel.orientation }

    private fun onItemClickListener(product: ImageProduct) {
        favoriteViewModel.handleEvent(FavoriteEditorEvent.SelectImageProduct(product))
    }

    private fun onInfoItemClickListener(product: ImageProduct) {
        favoriteViewModel.handleEvent(FavoriteEditorEvent.ClickedOnShowItemInfoButton(product))
    }

    private fun onFavoriteItemClickListener(product: ImageProduct) {
        // The favorite action only runs once the Favorites feature check passes
        favoriteViewModel.checkFeatureAndRun(
            Feature.Favorites,
            source = Destination.FAVORITES,
            block = EditorTask(this, product)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent from onDestroy rather than onDestroyView, so tearing down only the view doesn't
        // report a close.
        favoriteViewModel.handleEvent(FavoriteEditorEvent.ClickedOnCloseButton)
        // Cleared so any later comparison starts with no previous state.
        uiState = null
    }

    override fun onDestroyView() {
        // Done before super tears the view down. Otherwise the view tree observer would keep
        // calling into this fragment after its view is gone.
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each stream gets its own FavoriteObserver, tagged with a distinct integer. Here
        // processing is 0, screen size 1, state 2, effects 3 and subscription analytics 4, all
        // bound to viewLifecycleOwner.
        productsEditorViewModel.processing.observe(viewLifecycleOwner, FavoriteObserver(this, 0))
        // Starts from the activity's current window size and gets a filter check and a size-change
        // handler, both holding this fragment.
        layoutListener = LayoutListener(
            binding.root,
            ScreenUtils.getWindowSize(requireActivity()),
            HasActiveFilterCheck(this),
            SizeChangedHandler(this)
        )
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.recyclerView.adapter = favoritesAdapter
        binding.searchBarBinding.titleText.text = getString(R.string.screen_favorite_list_title)
        binding.searchBarBinding.backButton.setOnClickListener {
            favoriteViewModel.handleEvent(FavoriteEditorEvent.ClickedOnBackButton)
        }

        val searchView = binding.searchBarBinding.searchView
        val hint = requireContext().getString(R.string.product_search)
        // Submit, query change and clear each go to their own handler wrapping this fragment.
        setupSearchView(
            searchView,
            hint,
            SearchSubmitHandler(this),
            SearchQueryChangedHandler(this),
            ClearFilterHandler(this)
        )

        productsEditorViewModel.screenSize.observe(viewLifecycleOwner, FavoriteObserver(this, 1))
        favoriteViewModel.state.observe(viewLifecycleOwner, FavoriteObserver(this, 2))
        favoriteViewModel.effects.observe(viewLifecycleOwner, FavoriteObserver(this, 3))
        favoriteViewModel.subscriptionAnalytics.observe(viewLifecycleOwner, FavoriteObserver(this, 4))

        // Runs on every view creation after all observers are attached, so a recreated view starts
        // with the search term cleared.
        favoriteViewModel.handleEvent(FavoriteEditorEvent.ClickedOnCleanSearchTermButton)
    }

    /**
     * Besides building the binding, the lambda stores it in the binding field. This is the only
     * place that field is assigned.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ProductsContainerBinding =
        { inflater, container, attach -> ProductsContainerBinding.inflate(inflater, container, attach).also { binding = it } }

    companion object {
        const val NO_FLAGS = 0
    }
}
