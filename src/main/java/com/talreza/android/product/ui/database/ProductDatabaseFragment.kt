/*
 * Builds the product list screen, where shown products can be browsed, searched and picked, on top
 * of six view models. Three of them (productDatabaseViewModel, favoriteViewModel,
 * productsEditorViewModel) are scoped to the activity, so their state is shared with other screens
 * there; the other three live only as long as this fragment. onCreateView inflates the binding and
 * points its data-binding variables at the view models. It then subscribes ProductDatabaseObserver
 * and listener instances to their LiveData. Last, it attaches adapters and spacing to four
 * RecyclerViews. A global-layout listener feeds window size changes back into the editor view
 * model until onDestroyView removes it.
 */
package com.talreza.android.product.ui.database

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics2.AnalyticsHandler
import com.talreza.android.R
import com.talreza.android.base.view.widget.SpacingItemDecoration
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import com.talreza.android.product.ui.my_products.MyProductsViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import com.talreza.android.product.ui.search.ProductSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.product.binding.ProductListScreenBinding
import ui.display.ScreenUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.extensions.registerActivityResultLauncher
import app.extensions.registerPermissionLauncher
import app.extensions.setupSearchView
import app.files.UriFileCopier
import product2.observeProducts
import javax.inject.Inject
import layout.LayoutListener
import livedata.asMutableLiveData
import app.product.images.MyProductsAdapter
import app.actions.ActionListener
import app.base.LiveDataObserver
import app.product.images.ImageProductAdapter
import app.product.images.LoadingStateObserver
import app.dialog2.DialogConfig
import app.product.images.ProductDatabaseListener
import app.product.images.ProductDatabaseObserver
import app.product.images.ProductMainCategoryAdapter
import app.util2.observeLiveData

@AndroidEntryPoint
class ProductDatabaseFragment : Hilt_ProductDatabaseFragment() {
    /**
     * Assigned again on each onCreateView, so it always refers to the current view hierarchy;
     * reading it before the first onCreateView throws.
     */
    lateinit var binding: ProductListScreenBinding
    /**
     * Stays null until onCreateView runs, which lets onDestroyView skip removal safely when no
     * listener was ever added.
     */
    private var layoutListener: LayoutListener? = null
    @Inject
    lateinit var metric: AnalyticsHandler
    @Inject
    lateinit var navigation: ActionListener
    @Inject
    lateinit var fileUtils: UriFileCopier

    val productDatabaseViewModel: ProductDatabaseViewModel by activityViewModels()

    val productSearchViewModel: ProductSearchViewModel by viewModels()
    val productViewModel: ProductViewModel by viewModels()
    val myProductsViewModel: MyProductsViewModel by viewModels()
    private val favoriteViewModel: FavoriteEditorListViewModel by activityViewModels()
    val productsEditorViewModel: ProductsEditorViewModel by activityViewModels()
    val editorState by lazy {
        productsEditorViewModel.orientation
    }

    /**
     * Registered while the property is initialised, i.e. during fragment construction, which the
     * Activity Result API needs because registration must happen before the fragment is started.
     * The cast only fixes the generic type and is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val intentLauncher = registerActivityResultLauncher(
        this, ProductDatabaseListener(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Same early registration as intentLauncher, with a Boolean result for the permission grant.
     */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerPermissionLauncher(
        this, ProductDatabaseListener(this, 1) as ActivityResultCallback<Boolean>
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProductListScreenBinding.inflate(inflater, container, false)
        binding.apply {
            // Using the view's lifecycle makes data-binding expressions stop updating when the
            // view is destroyed, even though the fragment may live on.
            lifecycleOwner = viewLifecycleOwner
            databaseViewModel = this@ProductDatabaseFragment.productDatabaseViewModel
            searchViewModel = this@ProductDatabaseFragment.productSearchViewModel
            productViewModel = this@ProductDatabaseFragment.productViewModel
            editorViewModel = productsEditorViewModel
            myProductsViewModel = this@ProductDatabaseFragment.myProductsViewModel

            // Every observer in this method is bound to viewLifecycleOwner, so each is removed
            // with the view; a new view created later subscribes fresh ones, and they do not pile
            // up.
            this@ProductDatabaseFragment.productSearchViewModel.resultClicks.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 14)
            )

            this@ProductDatabaseFragment.productsEditorViewModel.apply {
                // Runs before the LayoutListener exists, so the first layout passes see the
                // portrait flag already set.
                setPortraitMode(true)
                setTitle(getString(R.string.choose_product))
                // Sizes the editor layout once from the current window, without waiting for a
                // layout change to trigger it.
                updateLayout(resources, ScreenUtils.getWindowSize(requireActivity()))
                isLoading.observe(viewLifecycleOwner, LiveDataObserver(binding))
                productChanges.observe(
                    viewLifecycleOwner,
                    ProductDatabaseObserver(this@ProductDatabaseFragment, 0)
                )
            }

            // Re-applies the editor layout whenever the root view's size changes
            val screenSize = ScreenUtils.getWindowSize(requireActivity())
            // The LayoutListener is given the window size measured at this point as its starting
            // displaySize.
            layoutListener = LayoutListener(
                root = root,
                displaySize = screenSize,
                isSkipped = {
                    this@ProductDatabaseFragment.productsEditorViewModel.isLoading.value ?: false ||
                            this@ProductDatabaseFragment.productsEditorViewModel.portraitMode.value ?: false
                },
                onLayoutChange = { isSmall, newSize ->
                    this@ProductDatabaseFragment.productsEditorViewModel.portraitMode.asMutableLiveData().value = isSmall
                    this@ProductDatabaseFragment.productsEditorViewModel.updateLayout(resources, newSize)
                }
            )

            // Has to be undone in onDestroyView. Otherwise the view tree keeps the listener, and
            // with it this fragment through its lambdas, after the view is gone.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            // The photo choice comes back through featureResult (gallery) or dialogResult (camera).
            actionButton.setOnClickListener {
                // The fragment only asks for the bottom sheet; the view model shows it, and the
                // selection goes to LoadingStateObserver, which wraps the same view model.
                val viewModel = this@ProductDatabaseFragment.productDatabaseViewModel
                viewModel.showDialog(DialogConfig.BottomSheetConfig(
                    titleStringRes = R.string.product_image_options,
                    itemsArrayRes = R.array.product_image_options_items,
                    selectionCallback = LoadingStateObserver(viewModel)
                ))
            }

            // Hands the fragment and the database view model to observeLiveData, which sets up
            // observation from the fragment.
            observeLiveData(this@ProductDatabaseFragment, this@ProductDatabaseFragment.productDatabaseViewModel)

            // featureResult and dialogResult get separate observer instances, distinguished by the
            // integer passed to ProductDatabaseObserver.
            this@ProductDatabaseFragment.productDatabaseViewModel.featureResult.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 7))
            this@ProductDatabaseFragment.productDatabaseViewModel.dialogResult.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 8))

            // favoriteViewModel is activity-scoped, so effects raised from other screens of the
            // activity also reach this observer.
            favoriteViewModel.effects.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 9))

            // The four productViewModel signals each get their own ProductDatabaseObserver with a
            // distinct integer.
            this@ProductDatabaseFragment.productViewModel.refreshSignal.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 10))
            this@ProductDatabaseFragment.productViewModel.purchaseSignal.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 11))
            this@ProductDatabaseFragment.productViewModel.favoriteSignal.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 12))
            this@ProductDatabaseFragment.productViewModel.errorSignal.observe(viewLifecycleOwner, ProductDatabaseObserver(this@ProductDatabaseFragment, 13))

            // selectedCategory comes from the activity-scoped database view model, while the
            // selections below come from fragment-scoped models.
            this@ProductDatabaseFragment.productDatabaseViewModel.selectedCategory.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 1)
            )
            this@ProductDatabaseFragment.myProductsViewModel.selectedProduct.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 2)
            )
            this@ProductDatabaseFragment.productViewModel.purchasedProduct.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 3)
            )
            this@ProductDatabaseFragment.productViewModel.selectedProduct.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 4)
            )
            this@ProductDatabaseFragment.productViewModel.loginAnalytics.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 5)
            )
            this@ProductDatabaseFragment.productViewModel.subscriptionAnalytics.observe(
                viewLifecycleOwner,
                ProductDatabaseObserver(this@ProductDatabaseFragment, 6)
            )

            // Pull-to-refresh is handled by a ProductDatabaseListener, the same class behind the
            // two launchers but with its own integer.
            swipeLayout.setOnRefreshListener(ProductDatabaseListener(this@ProductDatabaseFragment, 2))

            // The first two callbacks both send the text to emitQuery, so both text events from
            // the search view produce the same query; the third clears the search.
            setupSearchView(
                searchLayout.searchView,
                requireContext().getString(R.string.product_search),
                { this@ProductDatabaseFragment.productSearchViewModel.emitQuery(it) },
                { this@ProductDatabaseFragment.productSearchViewModel.emitQuery(it) },
                { this@ProductDatabaseFragment.productSearchViewModel.clearSearch() }
            )

            productList.run {
                val context = this@ProductDatabaseFragment.requireContext()
                val spacingOrientation = SpacingItemDecoration.Orientation.HORIZONTAL
                // Start and end spacing both read the same dimension, so the row gets equal
                // padding on both sides, with a zero margin between items.
                val spacingStart = context.resources.getDimensionPixelSize(R.dimen.product_main_categories_space_end)
                val spacingEnd = context.resources.getDimensionPixelSize(R.dimen.product_main_categories_space_end)
                // Unlike the two horizontal lists below, this list adds its decoration without
                // checking itemDecorationCount.
                SpacingItemDecoration(spacingOrientation, 0, spacingStart, spacingEnd, 2).also {
                    addItemDecoration(it)
                }
                ProductMainCategoryAdapter(
                    this@ProductDatabaseFragment.productDatabaseViewModel,
                    this@ProductDatabaseFragment.favoriteViewModel,
                    this@ProductDatabaseFragment.productViewModel
                ).apply {
                    // The adapter is attached first and only then subscribed through
                    // observeProducts, so product updates always land on an adapter the list
                    // already shows.
                    adapter = this
                    observeProducts(this@ProductDatabaseFragment, this, this@ProductDatabaseFragment.productViewModel)
                }
            }

            productSearchGridInclude.productSearchGrid.apply {
                // The search grid and the product horizontal list use the same adapter class and
                // view model; they differ only in the first constructor argument (true here, false
                // below).
                ImageProductAdapter(true, this@ProductDatabaseFragment.productViewModel).also {
                    adapter = it
                    observeProducts(this@ProductDatabaseFragment, it, this@ProductDatabaseFragment.productViewModel)
                }
            }

            myProductHorizontalList.run {
                // Shadows the fragment's context with the RecyclerView's own context for the
                // resource lookups below.
                val context = context
                // Adds the spacing only when the list has no decoration yet, so running this block
                // again on the same view does not double the gaps.
                if (itemDecorationCount == 0) {
                    val spacingOrientation = SpacingItemDecoration.Orientation.HORIZONTAL
                    val spacingMargin = context.resources.getDimensionPixelSize(R.dimen.product_default_products_space)
                    val spacingStart = context.resources.getDimensionPixelSize(R.dimen.product_default_products_space_end)
                    val spacingEnd = context.resources.getDimensionPixelSize(R.dimen.product_default_products_space_end)
                    SpacingItemDecoration(spacingOrientation, spacingMargin, spacingStart, spacingEnd, 1).also {
                        addItemDecoration(it)
                    }
                }
                // This adapter gets only myProductsViewModel, and no observeProducts call is made
                // for it here, unlike the three other lists.
                this@ProductDatabaseFragment.myProductsViewModel.let { MyProductsAdapter(false, it).also { adapter = it } }
            }


            productHorizontalListInclude.productHorizontalList.run {
                val context = context
                // Same one-time decoration guard and dimensions as myProductHorizontalList.
                if (itemDecorationCount == 0) {
                    val spacingOrientation = SpacingItemDecoration.Orientation.HORIZONTAL
                    val spacingMargin = context.resources.getDimensionPixelSize(R.dimen.product_default_products_space)
                    val spacingStart = context.resources.getDimensionPixelSize(R.dimen.product_default_products_space_end)
                    val spacingEnd = context.resources.getDimensionPixelSize(R.dimen.product_default_products_space_end)
                    SpacingItemDecoration(spacingOrientation, spacingMargin, spacingStart, spacingEnd, 1).also {
                        addItemDecoration(it)
                    }
                }
                // Attached before observeProducts is called, in the same order as the category
                // list and search grid.
                ImageProductAdapter(false, this@ProductDatabaseFragment.productViewModel).apply {
                    adapter = this
                    observeProducts(this@ProductDatabaseFragment, this, this@ProductDatabaseFragment.productViewModel)
                }
            }

        }
        // Returns the root of the newly inflated binding, which the fragment manager adds to the
        // container.
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), while binding still refers to the view being torn
        // down, so the listener comes off the same view tree it was added to.
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDestroyView()
    }

}
