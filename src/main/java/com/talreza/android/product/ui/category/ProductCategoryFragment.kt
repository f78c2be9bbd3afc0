/*
 * Shows the products of one category, taken from the navigation arguments, in a grid, with a
 * second grid for search results, and both grids are fed from the activity-scoped
 * ProductViewModel. onCreateView inflates the binding and sets up the editor view model: not in
 * portrait mode, the category name as title, and a layout for the current window size. It then
 * registers CategoryObserver instances on several signals, tagged by index and tied to the view
 * lifecycle. A global layout listener reports size changes back to the editor view model and is
 * removed again in onDestroyView.
 */
package com.talreza.android.product.ui.category

import app.actions.ActionListener
import favorite.model.ProductListAdapter
import app.analytics.event.ProductEditorEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.talreza.android.R
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import com.talreza.android.product.ui.search.ProductSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.product.binding.ProductEditorBaseBinding
import ui.display.ScreenUtils
import app.extensions.setupSearchView
import javax.inject.Inject
import layout.LayoutListener
import app.base.LiveDataObserver
import app.productcategory.CategoryObserver
import productcategory.ProductCategoryFragmentArgs
import product2.observeProducts
import util.asMutableLiveData
import util.toProductCategoryObject

@AndroidEntryPoint
class ProductCategoryFragment : Hilt_ProductCategoryFragment() {
    // Dependency declarations
    val args: ProductCategoryFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the category and search state outlive a view re-creation but are
     * not shared with other screens.
     */
    val categoryViewModel: ProductCategoryViewModel by viewModels()
    val searchViewModel: ProductSearchViewModel by viewModels()
    /**
     * Scoped to the activity, so selection, purchase and close signals are shared with other
     * fragments of the same activity.
     */
    val productViewModel: ProductViewModel by activityViewModels()
    val productsEditorViewModel: ProductsEditorViewModel by activityViewModels()
    @Inject
    lateinit var navigation: ActionListener
    /**
     * Assigned in onCreateView; onDestroyView reads it, so it must have been created before the
     * view is torn down.
     */
    lateinit var globalLayoutListener: LayoutListener

    // DataBinding
    lateinit var binding: ProductEditorBaseBinding

    /**
     * Read once on first access; later changes to the editor orientation are not reflected here.
     */
    val items: Orientation by lazy { productsEditorViewModel.orientation }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DataBinding
        binding = ProductEditorBaseBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update; this
        // ties them to the view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.categoryViewModel = categoryViewModel
        binding.searchViewModel = searchViewModel
        binding.editorViewModel = productsEditorViewModel

        // Each CategoryObserver is identified by its index
        productsEditorViewModel.also {
            // Layout Mode
            it.setPortraitMode(false)

            // Title
            it.setTitle(args.category.name)

            // Dynamic layout
            it.updateLayout(
                resources,
                ScreenUtils.getWindowSize(requireActivity())
            )

            // The index given to CategoryObserver picks its handling; this method uses indices 0
            // to 7 once each, all bound to viewLifecycleOwner so they detach when the view is
            // destroyed.
            it.refreshSignal.observe(
                viewLifecycleOwner,
                CategoryObserver(this, 0)
            )

            // Progress
            it.processing.observe(viewLifecycleOwner, LiveDataObserver(binding))

            it.selectSignal.observe(
                viewLifecycleOwner,
                CategoryObserver(this, 1)
            )
        }

        productViewModel.also {
            it.favoriteSignal.observe(
                viewLifecycleOwner,
                CategoryObserver(this, 2)
            )
        }

        // Layout changes are ignored while processing or loading is true, with a null value
        // counting as false. Otherwise loading is set to the reported orientation flag, and the
        // layout is recomputed for the new size.
        globalLayoutListener = LayoutListener(
            root = binding.root,
            displaySize = ScreenUtils.getWindowSize(requireActivity()),
            isSkipped = {
                productsEditorViewModel.processing.value
                    ?: false || productsEditorViewModel.loading.value ?: false
            },
            onLayoutChange = { orientationChanged, size ->
                productsEditorViewModel.loading.asMutableLiveData().value = orientationChanged
                productsEditorViewModel.updateLayout(resources, size)
            }
        ).also {
            // Registered on the root view tree; the matching removal in onDestroyView uses the
            // same instance.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(it)
        }

        productViewModel.selectedProduct.observe(
            viewLifecycleOwner,
            CategoryObserver(this, 5)
        )

        productViewModel.purchasedProduct.observe(
            viewLifecycleOwner,
            CategoryObserver(this, 6)
        )

        productViewModel.subscriptionAnalytics.observe(
            viewLifecycleOwner,
            CategoryObserver(this, 7)
        )

        searchViewModel.resultClicks.observe(
            viewLifecycleOwner,
            CategoryObserver(this, 4)
        )

        // Setup search toolbar
        val searchView = binding.searchLayout.searchView
        val hint = requireContext().getString(R.string.product_search)
        setupSearchView(
            searchView,
            hint,
            { text -> searchViewModel.emitQuery(text) },
            { text -> searchViewModel.emitQuery(text) },
            { searchViewModel.clearSearch() }
        )

        // Load products of the category
        categoryViewModel.let {
            val category = args.category
            // The analytics event is sent only when the category changes
            if (it.category != category) {
                it.category = category
                // The comparison uses the category kept in the fragment-scoped view model, so
                // returning to this screen with the same category skips the event.
                it.analytics.trackEvent(
                    ProductEditorEvent.ProductEditorOpened(
                        category.toProductCategoryObject(),
                        ProductEditorEvent.ProductSource.EDITOR_DATABASE
                    )
                )
            }
            // Runs on every view creation, even when the category is unchanged, so the list is
            // reloaded each time.
            it.loadProducts(args.category)
        }

        // RecyclerView
        val productAdapter = ProductListAdapter(false, productViewModel)
        binding.recyclerView.adapter = productAdapter

        // Calculate span count
        val spanCount =
            if (ScreenUtils.isPortraitOnly(resources)) {
                // Traced: portrait-only and landscape gives 2, portrait-only and not landscape
                // gives 3, landscape otherwise gives 3, and anything else gives 4.
                if (ScreenUtils.isLandscape(resources)) DEFAULT_SPAN_COUNT else DEFAULT_PORTRAIT_SPAN_COUNT
            } else {
                if (ScreenUtils.isLandscape(resources)) DEFAULT_PORTRAIT_SPAN_COUNT else DEFAULT_LANDSCAPE_SPAN_COUNT
            }

        // RecyclerView LayoutManager
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            spanCount
        )

        // Called once for the main grid and once for the search grid; both use the same
        // ProductViewModel and differ only in the adapter's boolean flag.
        observeProducts(this, productAdapter, productViewModel)

        // Search RecyclerView
        val searchAdapter = ProductListAdapter(true, productViewModel)
        binding.productSearchGridInclude.productSearchGrid.adapter = searchAdapter

        observeProducts(this, searchAdapter, productViewModel)

        productViewModel.closeSignal.observe(
            viewLifecycleOwner,
            CategoryObserver(this, 3)
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Removed before super so the layout callback stops touching this binding and the view
        // models once the view is gone.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    private companion object {
        // RecyclerView span count
        private const val DEFAULT_SPAN_COUNT = 2
        /**
         * DEFAULT_PORTRAIT_SPAN_COUNT is chosen in two of the four cases above, not only in
         * portrait.
         */
        private const val DEFAULT_PORTRAIT_SPAN_COUNT = 3
        private const val DEFAULT_LANDSCAPE_SPAN_COUNT = 4
    }
}
