/*
 * Shows product rows in a RecyclerView. ListAdapter diffs each submitted list with
 * ProductDiffCallback, onCreateViewHolder inflates a PlantItemBinding for each row, and
 * onBindViewHolder fills it through build. Each bind loads the image with Glide, sets the name and
 * category text, and sets the category and delete button visibility. It also attaches click
 * listeners that forward to the two callbacks passed to the constructor.
 */
package product.myproducts.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.productlist.ProductAdapterItem
import app.support2.AppUtil
import app.ui.binding.PlantItemBinding
import handlers.ItemClickListener
import com.bumptech.glide.Glide as GlideRequestManager
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import listeners.DeleteClickListener

class ProductListAdapter(
  private val onItemClickListener: (Long) -> Unit,
  private val onDeleteItemClickListener: (Long) -> Unit
) : ListAdapter<ProductAdapterItem, RecyclerView.ViewHolder>(ProductDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    // attachToParent is false because RecyclerView attaches the row view itself.
    return ProductViewHolder(PlantItemBinding.inflate(AppUtil.getLayoutInflater(parent), parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    (holder as ProductViewHolder).build(item, onItemClickListener, onDeleteItemClickListener)
  }

  private fun ProductViewHolder.build(
    item: ProductAdapterItem,
    onItemClickListener: (Long) -> Unit,
    onDeleteItemClickListener: (Long) -> Unit
  ) {
    GlideRequestManager.with(binding.root.context)
      .asDrawable()
      .load(item.imageUrl)
      .signature(
        ImageSignature(item.imageUrl.toString())
      ).into(binding.plantImage)

    binding.nameText.text = item.productName

    binding.categoryText.text = item.category
    // Visibility is set in both directions on every bind, because a recycled row still shows the
    // previous item's settings.
    binding.categoryText.visibility = if (item.category.isNullOrEmpty()) View.GONE else View.VISIBLE

    binding.deleteButton.visibility = if (!item.showDeleteButton) View.GONE else View.VISIBLE

    // Both listeners are replaced on each bind, so a recycled row reports its current item and not
    // an earlier one.
    binding.deleteButton.setOnClickListener(DeleteClickListener(item, onDeleteItemClickListener))

    binding.root.setOnClickListener(ItemClickListener(item, onItemClickListener))
  }
}
