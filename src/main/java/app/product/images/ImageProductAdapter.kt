/*
 * A RecyclerView ListAdapter that shows ImageProduct items and diffs list updates with
 * ImageProductDiffCallback. The isSearch constructor flag picks one row layout for the whole
 * adapter when holders are created, since viewType is ignored. onBindViewHolder then checks the
 * holder's class to fill the matching binding with the item, a CategoryBinder value and the shared
 * ProductViewModel.
 */
package app.product.images

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import category.CategoryBinder
import favorite.model.ImageProductDiffCallback
import app.product.binding.ProductItemBaseBinding
import app.product.binding.ProductItemBaseBinding2
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.ui.navigation.ProductViewModel

class ImageProductAdapter(
    private val isSearch: Boolean,
    private val viewModel: ProductViewModel
) :
    ListAdapter<ImageProduct, RecyclerView.ViewHolder>(
        ImageProductDiffCallback()
    ) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class follows from isSearch in onCreateViewHolder, so only one branch ever
        // runs per adapter. The two bindings take the CategoryBinder value under different
        // property names: listener for newly added rows and category for search rows.
        when (holder) {
            is NewlyAddedViewHolder -> {
                holder.bindWith {
                    listener = CategoryBinder.NEWLY_ADDED
                    product = getItem(position)
                    // The qualified this names the adapter's viewModel, because the bare name
                    // inside the lambda would mean the binding's own property.
                    this.viewModel = this@ImageProductAdapter.viewModel
                }
            }

            is SearchItemViewHolder -> {
                holder.bindWith {
                    category = CategoryBinder.ALL
                    product = getItem(position)
                    this.viewModel = this@ImageProductAdapter.viewModel
                }
            }
        }
    }


    class NewlyAddedViewHolder(binding: ProductItemBaseBinding) :
        BindingViewHolder<ProductItemBaseBinding>(binding)

    class SearchItemViewHolder(binding: ProductItemBaseBinding2) :
        BindingViewHolder<ProductItemBaseBinding2>(binding)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * With isSearch true, every row is a SearchItemViewHolder; otherwise every row is a
         * NewlyAddedViewHolder.
         */
        return if (isSearch) {
            SearchItemViewHolder(
                ProductItemBaseBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            NewlyAddedViewHolder(
                ProductItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

}
