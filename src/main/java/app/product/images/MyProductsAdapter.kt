/*
 * ListAdapter for MyProduct rows, diffed with ProductDiffCallback. The row layout is fixed for the
 * adapter's lifetime by the isSearch flag. Each bind sets the item and the shared view model on
 * whichever binding was inflated.
 */
package app.product.images

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import app.binding.BindingViewHolder
import app.product.binding.MyProductBindingBase
import app.product.binding.MyProductSearchItemBindingBase
import com.talreza.android.base.model.MyProduct
import com.talreza.android.product.ui.my_products.MyProductsViewModel
import favorite.model.ProductDiffCallback

/**
 * The user's own products in the product panel; isSearch picks the search row layout.
 */
class MyProductsAdapter(
    private val isSearch: Boolean,
    private val viewModel: MyProductsViewModel
) : ListAdapter<MyProduct, MyProductsAdapter.MyProductViewHolder>(ProductDiffCallback()) {

    /**
     * Holds either row binding as a plain ViewDataBinding; onBindViewHolder recovers the concrete
     * type.
     */
    class MyProductViewHolder(binding: ViewDataBinding) : BindingViewHolder<ViewDataBinding>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * isSearch is fixed at construction, so all rows of one adapter share a layout and
         * getItemViewType is not overridden.
         */
        return MyProductViewHolder(
            if (isSearch) MyProductSearchItemBindingBase.inflate(inflater, parent, false)
            else MyProductBindingBase.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyProductViewHolder, position: Int) {
        holder.bindWith {
            // Each branch smart-casts to its own binding class; a binding of neither type is left
            // unbound.
            when (this) {
                is MyProductBindingBase -> {
                    // getItem reads the list most recently applied through submitList.
                    product = getItem(position)
                    setViewModel(viewModel)
                }
                is MyProductSearchItemBindingBase -> {
                    product = getItem(position)
                    setViewModel(viewModel)
                }
            }
        }
    }
}
