/*
 * Holds a row's view binding, so the adapter can reach the row's views while binding.
 */
package product.myproducts.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlantItemBinding

class ProductViewHolder(val binding: PlantItemBinding) : RecyclerView.ViewHolder(binding.root) {
  companion object {
    const val DEFAULT_VALUE = 0
  }
}
