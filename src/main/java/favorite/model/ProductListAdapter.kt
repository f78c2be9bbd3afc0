/*
 * Shows ImageProduct items in a RecyclerView through ListAdapter, which diffs each submitted list
 * on a background thread so that only changed rows rebind. The searchMode flag, fixed at
 * construction, picks one of two item layouts for every row. Each bound row gets its product, the
 * ALL category and the shared ProductViewModel through data binding.
 */
package favorite.model

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import category.CategoryBinder
import android.view.LayoutInflater
import app.product.binding.ProductItemBinding
import app.product.binding.ProductItemBaseBinding2
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.ui.navigation.ProductViewModel

@Suppress("UNCHECKED_CAST")
class ProductListAdapter(
    private val searchMode: Boolean,
    private val viewModel: ProductViewModel
) : ListAdapter<ImageProduct, RecyclerView.ViewHolder>(
    ImageProductDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType is ignored, because the layout depends only on searchMode, so one adapter never
        // mixes the two holder types.
        if (searchMode) {
            val binding: ProductItemBaseBinding2 =
                ProductItemBaseBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductSearchViewHolder(binding)
        }
        val binding: ProductItemBinding =
            ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch matches one holder type made in onCreateViewHolder; the two bindings name
        // their category setter differently.
        if (holder is ProductViewHolder) {
            holder.bindWith {
                setCategoryBinder(CategoryBinder.ALL)
                setProduct(getItem(position))
                setViewModel(this@ProductListAdapter.viewModel)
            }
        } else if (holder is ProductSearchViewHolder) {
            holder.bindWith {
                setCategory(CategoryBinder.ALL)
                setProduct(getItem(position))
                setViewModel(this@ProductListAdapter.viewModel)
            }
        }
    }

    class ProductViewHolder(binding: ProductItemBinding) :
        BindingViewHolder<ProductItemBinding>(binding)

    class ProductSearchViewHolder(binding: ProductItemBaseBinding2) :
        BindingViewHolder<ProductItemBaseBinding2>(binding)
}
