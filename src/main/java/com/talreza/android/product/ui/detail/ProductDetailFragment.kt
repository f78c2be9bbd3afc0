package com.talreza.android.product.ui.detail

import analytics2.AnalyticsHandler
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import clicks.CloseClickListener
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.databinding.FragmentProductDetailBinding
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import events.ProductEvent
import app.dialog2.ViewEventObserver
import productdetail.ProductDetailFragmentArgs
import productinfo.buildProductLayerInfo
import signals.PurchaseSignalObserver
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailFragment : Hilt_ProductDetailFragment<FragmentProductDetailBinding>(R.layout.fragment_product_detail) {

    @Inject
    lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var appConfig: AppConfig

    private val navArgs by navArgs<ProductDetailFragmentArgs>()
    private val productViewModel by viewModels<ProductViewModel>()
    val productsEditorViewModel by activityViewModels<ProductsEditorViewModel>()

    /**
     * Lazy so navArgs is read only after the fragment has its arguments, then kept for its
     * lifetime.
     */
    private val product: ImageProduct by lazy { navArgs.product }
    /**
     * Null when the category service has no entry for product.categoryId; computed once per
     * fragment.
     */
    private val categoryName by lazy {
        val category = productViewModel.categoryService.get(product.categoryId)
        category?.name
    }

    override fun bindBinding(binding: FragmentProductDetailBinding) {
        binding.viewModel = productViewModel
        binding.product = product
        binding.closeIcon.setOnClickListener(CloseClickListener(this))
        // Bound to viewLifecycleOwner so these observers go away with the view, not the whole
        // fragment.
        productViewModel.favoriteSignal.observe(
            viewLifecycleOwner,
            ViewEventObserver(this, binding)
        )
        productViewModel.purchaseSignal.observe(viewLifecycleOwner, PurchaseSignalObserver(this))
        // Sent on every bind, with isFavorite as it is at that moment.
        val productEvent =
            ProductEvent.Product(product.buildProductLayerInfo(categoryName), product.isFavorite)
        metric.trackEvent(productEvent)
    }
}
