package com.talreza.android.product.ui.header

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.actions.ActionListener
import app.analytics.event.ProductEditorEvent
import app.product.binding.ProductEditorHeaderBinding
import app.productcategory2.HeaderChangeListener
import app.productcategory2.HeaderLoadingStateHandler
import app.productcategory2.HeaderResetHandler
import app.productcategory2.HeaderSizeChangedHandler
import app.productcategory2.HeaderTextChangedHandler
import app.productcategory2.HeaderTextSubmitHandler
import app.productcategory2.ProductCategoryHeaderAdapter
import categoryheader.ProductCategoryHeaderFragmentArgs
import com.talreza.android.R
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import com.talreza.android.product.ui.search.ProductSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ViewEventObserver
import ui.display.ScreenUtils
import editor.toProductCategoryObject
import extensions.setupSearchView
import favorite.model.ProductListAdapter
import javax.inject.Inject
import layout.LayoutSizeListener
import app.base.LiveDataObserver
import app.livedata.ObserverDispatcher
import recyclerview.ItemClickHandler

@AndroidEntryPoint
class ProductCategoryHeaderFragment :
  BaseBindingFragment(R.layout.fragment_product_category_header) {

  private lateinit var binding: ProductEditorHeaderBinding
  @Inject lateinit var navigation: ActionListener
  var layoutListener: LayoutSizeListener? = null

  private val navArgs: ProductCategoryHeaderFragmentArgs by navArgs()
  private val productCategoryHeaderViewModel: ProductCategoryHeaderViewModel by viewModels()
  private val productSearchViewModel: ProductSearchViewModel by viewModels()
  /**
   * Activity-scoped view models are shared with the activity's other fragments, so the title,
   * portrait mode and layout set below change state those fragments also read.
   */
  private val productViewModel: ProductViewModel by activityViewModels()
  private val productsEditorViewModel: ProductsEditorViewModel by activityViewModels()
  /**
   * Lazy, so the editor state is read on first use rather than when the fragment is constructed.
   */
  private val editorState by lazy { productsEditorViewModel.editorState }

  override fun onStop() {
    super.onStop()
    // Unregisters the same instance added in bindBinding. Because binding is lateinit, this throws
    // if bindBinding has not run yet.
    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
  }

  override fun bindBinding(binding: ViewDataBinding) {
    this.binding = binding as ProductEditorHeaderBinding
    // Data binding expressions observe LiveData only once a lifecycle owner is set. Using the view
    // lifecycle stops those updates when the view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.headerViewModel = productCategoryHeaderViewModel
    binding.searchViewModel = productSearchViewModel
    binding.editorViewModel = productsEditorViewModel
    productCategoryHeaderViewModel.openCategory.observe(viewLifecycleOwner, HeaderChangeListener(this, 2))
    productCategoryHeaderViewModel.openProduct.observe(viewLifecycleOwner, HeaderChangeListener(this, 3))
    productViewModel.purchasedProduct.observe(viewLifecycleOwner, HeaderChangeListener(this, 4))
    productViewModel.selectedProduct.observe(viewLifecycleOwner, HeaderChangeListener(this, 5))
    productViewModel.billingState().observe(viewLifecycleOwner, HeaderChangeListener(this, 6))
    productViewModel.premiumStatus().observe(viewLifecycleOwner, HeaderChangeListener(this, 7))
    productSearchViewModel.resultClicks.observe(viewLifecycleOwner, HeaderChangeListener(this, 8))
    // Setup search view
    binding.searchLayout.searchView.setupSearchView(
      hint = requireContext().getString(R.string.product_search),
      onTextChange = HeaderTextChangedHandler(this),
      onTextSubmit = HeaderTextSubmitHandler(this),
      onCloseClicked = HeaderResetHandler(this))
    // Load category and set title accordingly; the opened event is tracked only when the category changes
    val category = navArgs.parentCategory
    // The header view model is scoped to this fragment and outlives view recreation, so comparing
    // before assigning tracks the opened event once per category instead of on every rebind.
    if (productCategoryHeaderViewModel.category != category) {
      productCategoryHeaderViewModel.category = category
      productCategoryHeaderViewModel.metric.trackOpened(
        ProductEditorEvent.Opened(category.toProductCategoryObject(), ProductEditorEvent.Source.EDITOR_DATABASE))
    }
    // Loading runs on every bind, unlike the opened tracking above.
    productCategoryHeaderViewModel.loadCategory(navArgs.parentCategory)
    productsEditorViewModel.setPortraitMode(false)
    productsEditorViewModel.setTitle(navArgs.parentCategory.name)
    productsEditorViewModel.updateLayout(resources, ScreenUtils.getWindowSize(requireActivity()))
    productsEditorViewModel.refreshEvents.observe(viewLifecycleOwner, HeaderChangeListener(this, 0))
    productsEditorViewModel.layoutChanges.observe(viewLifecycleOwner, LiveDataObserver(binding))
    productsEditorViewModel.errorEvents.observe(viewLifecycleOwner, ObserverDispatcher(this, binding))
    productViewModel.favoriteSignal.observe(viewLifecycleOwner, HeaderChangeListener(this, 1))
    // Watch layout and handle changes
    layoutListener = LayoutSizeListener(
      binding.root,
      ScreenUtils.getWindowSize(requireActivity()),
      HeaderLoadingStateHandler(this),
      HeaderSizeChangedHandler(this))
    // The listener is kept in layoutListener so onStop can remove this exact instance.
    binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    // Assign favorite rows to the header adapter
    binding.recyclerView.adapter = ProductCategoryHeaderAdapter(productViewModel, ItemClickHandler(this)).also {
      productViewModel.favoriteRows.observe(viewLifecycleOwner, LiveDataObserver(it))
    }
    // Assign product list adapter
    ProductListAdapter(orientationIsPortrait = true, productViewModel).also {
      binding.layoutSearch.recyclerView.adapter = it
    }
    productViewModel.errorSignal.observe(viewLifecycleOwner, ViewEventObserver(binding, this))
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
