package app.product.binding

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talreza.android.base.model.ImageProduct

/**
 * The binding adapters the product layouts use.
 */
object ProductBindingAdapters {

    /**
     * Shows the lock badge of a product or category: only while the user is free
     * (PurchaseRepository.observeStatus) and the item is paid.
     */
    @JvmStatic
    fun bindPremiumState(badge: View, isFreeUser: Boolean, isLocked: Boolean) {
        badge.visibility = if (isFreeUser && isLocked) View.VISIBLE else View.GONE
    }

    /** Hands the products to the list's adapter; null leaves the list as it is. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun bindProducts(products: List<ImageProduct>?, list: RecyclerView) {
        if (products != null) (list.adapter as? ListAdapter<ImageProduct, *>)?.submitList(products)
    }
}
