/*
 * Builds the product category header screen: it binds three view models into the layout and routes
 * their LiveData events to HeaderChangeListener instances, each tagged with an integer. It also
 * wires the search view callbacks, loads the category from the navigation arguments, and fills the
 * favorite-row list and the search grid adapters. Tapping a favorite row goes through
 * openCategory, which writes to openGrid or openHeader, and the observers for those two streams
 * are registered in bindBinding. The global layout listener created during binding is kept in a
 * field so that onDestroyView removes that exact instance. Each editor error event reapplies the
 * split layout.
 */
package com.talreza.android.product.ui.header

import android.widget.LinearLayout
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
import app.productcategory2.ProductCategoryHeaderFragmentArgs
import app.binding.ClickListener
import livedata.asMutableLiveData
import app.extensions.setupSearchView
import app.product.split.SplitTouchListener
import app.product.split.containerLayoutParams
import app.product.split.innerSeparatorLayoutParams
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.product.ui.Orientation
import com.talreza.android.R
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import com.talreza.android.product.ui.search.ProductSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ViewEventObserver
import ui.display.ScreenUtils
import util.toProductCategoryObject
import favorite.model.ProductListAdapter
import javax.inject.Inject
import layout.LayoutListener
import app.base.LiveDataObserver

@AndroidEntryPoint
class ProductCategoryHeaderFragment :
  Hilt_ProductCategoryHeaderFragment<ProductEditorHeaderBinding>(R.layout.fragment_product_category_header) {

  /**
   * Set first thing in bindBinding, and only read afterwards by the observers and callbacks that
   * bindBinding registers.
   */
  lateinit var binding: ProductEditorHeaderBinding
  @Inject lateinit var navigation: ActionListener
  /**
   * Stays null until bindBinding runs, so the let in onDestroyView skips both the removal and the
   * access to the lateinit binding.
   */
  var layoutListener: LayoutListener? = null

  val navArgs: ProductCategoryHeaderFragmentArgs by navArgs()
  val productCategoryHeaderViewModel: ProductCategoryHeaderViewModel by viewModels()
  val productSearchViewModel: ProductSearchViewModel by viewModels()
  val productViewModel: ProductViewModel by activityViewModels()
  val productsEditorViewModel: ProductsEditorViewModel by activityViewModels()
  private val editorState by lazy { productsEditorViewModel.editorState }

  override fun onDestroyView() {
    // Unregisters the same instance added in bindBinding.
    layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    super.onDestroyView()
  }

  override fun bindBinding(binding: ProductEditorHeaderBinding) {
    this.binding = binding
    binding.lifecycleOwner = viewLifecycleOwner
    binding.headerViewModel = productCategoryHeaderViewModel
    binding.searchViewModel = productSearchViewModel
    binding.editorViewModel = productsEditorViewModel
    // openCategory writes to these two streams, so these observers receive the favorite-row taps.
    productCategoryHeaderViewModel.openGrid.observe(viewLifecycleOwner, HeaderChangeListener(this, 2))
    productCategoryHeaderViewModel.openHeader.observe(viewLifecycleOwner, HeaderChangeListener(this, 3))
    productViewModel.purchasedProduct.observe(viewLifecycleOwner, HeaderChangeListener(this, 4))
    productViewModel.selectedProduct.observe(viewLifecycleOwner, HeaderChangeListener(this, 5))
    productViewModel.loginAnalytics.observe(viewLifecycleOwner, HeaderChangeListener(this, 6))
    productViewModel.subscriptionAnalytics.observe(viewLifecycleOwner, HeaderChangeListener(this, 7))
    productSearchViewModel.resultClicks.observe(viewLifecycleOwner, HeaderChangeListener(this, 8))
    // Setup search view
    setupSearchView(
      binding.searchLayout.searchView,
      requireContext().getString(R.string.product_search),
      HeaderTextSubmitHandler(this),
      HeaderTextChangedHandler(this),
      HeaderResetHandler(this))
    // Load category and set title accordingly; the opened event is tracked only when the category changes
    val category = navArgs.category
    // The viewModels() instance outlives the view, so a rebuilt view for the same category finds
    // it already stored and the opened event is not sent twice.
    if (productCategoryHeaderViewModel.category != category) {
      productCategoryHeaderViewModel.category = category
      productCategoryHeaderViewModel.metric.trackEvent(
        ProductEditorEvent.ProductEditorOpened(category.toProductCategoryObject(), ProductEditorEvent.ProductSource.EDITOR_DATABASE))
    }
    // Runs on every bind, including when the category is unchanged.
    productCategoryHeaderViewModel.loadCategory(navArgs.category)
    productsEditorViewModel.setPortraitMode(false)
    productsEditorViewModel.setTitle(navArgs.category.name)
    // The window size is measured once here, and again separately for the LayoutListener below.
    productsEditorViewModel.updateLayout(resources, ScreenUtils.getWindowSize(requireActivity()))
    productsEditorViewModel.refreshEvents.observe(viewLifecycleOwner, HeaderChangeListener(this, 0))
    productsEditorViewModel.layoutChanges.observe(viewLifecycleOwner, LiveDataObserver(binding))
    productsEditorViewModel.errorEvents.observe(viewLifecycleOwner) { applySplitLayout() }
    productViewModel.favoriteSignal.observe(viewLifecycleOwner, HeaderChangeListener(this, 1))
    // Watch layout and handle changes
    layoutListener = LayoutListener(
      binding.root,
      ScreenUtils.getWindowSize(requireActivity()),
      HeaderLoadingStateHandler(this),
      HeaderSizeChangedHandler(this))
    // The same object is stored in layoutListener, which is what lets onDestroyView unregister it.
    binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    // Assign favorite rows to the header adapter
    binding.recyclerView.adapter = ProductCategoryHeaderAdapter(productViewModel, ClickListener<ImageProductCategory> { openCategory(it) }).also {
      // Bound to the view lifecycle, so the adapter stops receiving rows once the view is
      // destroyed.
      productViewModel.favoriteRows.observe(viewLifecycleOwner, LiveDataObserver(it))
    }
    // Assign product list adapter
    ProductListAdapter(true, productViewModel).also {
      binding.productSearchGridInclude.productSearchGrid.adapter = it
    }
    productViewModel.errorSignal.observe(viewLifecycleOwner, ViewEventObserver(binding, this))
  }

  /** A subcategory with subcategories of its own opens as another header, else as a grid. */
  private fun openCategory(category: ImageProductCategory) {
    // The result is null when headerNodes has no value yet or no node holds this category.
    val node = productCategoryHeaderViewModel.headerNodes.value?.firstOrNull { it.category == category }
    // A node with subcategories [a, b] goes to openHeader, while a node with an empty or null
    // list, or a missing node, goes to openGrid.
    val target = if (node?.subcategories.isNullOrEmpty()) productCategoryHeaderViewModel.openGrid
    else productCategoryHeaderViewModel.openHeader
    // The tapped category itself is written, not the node.
    target.asMutableLiveData().value = category
  }

  /** Stacks or splits the list and the search grid for the current orientation. */
  private fun applySplitLayout() {
    // Read from the view model on each call, so the layout follows the latest state.
    val orientation = productsEditorViewModel.editorState
    // PORTRAIT stacks the panels vertically, and any other value places them side by side.
    binding.layoutContainer.orientation =
      if (orientation == Orientation.PORTRAIT) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    binding.panelContainer.layoutParams = containerLayoutParams(orientation, resources)
    binding.separator.layoutParams = innerSeparatorLayoutParams(orientation, resources)
    // Each call installs a new SplitTouchListener that replaces the previous one.
    binding.panelContainer.setOnTouchListener(SplitTouchListener(requireContext(), orientation, productsEditorViewModel))
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
