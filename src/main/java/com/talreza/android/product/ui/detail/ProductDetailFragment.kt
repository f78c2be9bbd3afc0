/*
 * Shows one product taken from the navigation arguments. The product and a fragment-scoped
 * ProductViewModel are handed to the data binding, and the close icon dismisses the screen. Two
 * LiveData streams from that view model are observed for the view's lifetime, and a ProductViewed
 * analytics event with the editor-database scope is sent. The product's category name is looked up
 * lazily through the view model's category service.
 */
package com.talreza.android.product.ui.detail

import analytics2.AnalyticsHandler
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.actions.ActionListener
import app.analytics.event.ProductEvent
import app.base.LiveDataObserver
import app.product.binding.ProductDetailBaseBinding
import billing.ProductDraft
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ViewEventObserver
import productdetail.ProductDetailFragmentArgs
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailFragment : Hilt_ProductDetailFragment<ProductDetailBaseBinding>(R.layout.fragment_product_detail) {

    @Inject
    lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var navigation: ActionListener

    private val navArgs by navArgs<ProductDetailFragmentArgs>()
    val productViewModel by viewModels<ProductViewModel>()
    /**
     * activityViewModels scopes this to the host activity, so every fragment of that activity
     * asking for it gets the same instance.
     */
    val productsEditorViewModel by activityViewModels<ProductsEditorViewModel>()

    private val product: ImageProduct by lazy { navArgs.product }
    /**
     * Resolved on first read. It stays null when the category service has nothing for the
     * product's categoryId, and the draft then carries a null category name.
     */
    val categoryName by lazy {
        val category = productViewModel.categoryService.get(product.categoryId)
        category?.name
    }

    override fun bindBinding(binding: ProductDetailBaseBinding) {
        binding.viewModel = productViewModel
        binding.product = product
        binding.closeIcon.setOnClickListener { dismiss() }
        // Bound to viewLifecycleOwner so these observers go away with the view, not the whole
        // fragment.
        // The fab selects the product; it goes to the editor once the paid-product check passes.
        productViewModel.selectedProduct.observe(
            viewLifecycleOwner,
            ViewEventObserver(this, binding)
        )
        productViewModel.subscriptionAnalytics.observe(viewLifecycleOwner, LiveDataObserver(this))
        val productEvent = ProductEvent.ProductViewed(
            ProductDraft(productName = product.name, categoryId = product.categoryId, categoryName = categoryName),
            ProductEvent.ProductScope.EDITOR_DATABASE
        )
        // Sent from inside bindBinding, so it fires whenever the binding is set up, not once per
        // fragment instance.
        metric.trackEvent(productEvent)
    }
}
