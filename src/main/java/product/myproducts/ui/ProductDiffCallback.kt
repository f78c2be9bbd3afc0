/*
 * Lets DiffUtil compare product rows: productId decides which rows are the same, and full equality
 * decides whether a row must be redrawn.
 */
package product.myproducts.ui

import androidx.recyclerview.widget.DiffUtil
import app.productlist.ProductAdapterItem

class ProductDiffCallback : DiffUtil.ItemCallback<ProductAdapterItem>() {
  override fun areItemsTheSame(oldItem: ProductAdapterItem, newItem: ProductAdapterItem): Boolean {
    return oldItem.productId == newItem.productId
  }

  override fun areContentsTheSame(oldItem: ProductAdapterItem, newItem: ProductAdapterItem): Boolean {
    return oldItem == newItem
  }
}
