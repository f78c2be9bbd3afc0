/*
 * Shows favorite products in a RecyclerView. Each row has a name, a thumbnail, a favorite button
 * and an optional lock icon. Row taps, info taps and favorite taps go to the three listeners given
 * at construction. The list holds Item.ItemFavorite values, and DIFF_CALLBACK decides which rows
 * to move or rebind on each submitted list. onCreateViewHolder only ever builds a BoundViewHolder,
 * so onBindViewHolder casts each item straight to ItemFavorite.
 */
package app.favorites.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.product.binding.FavoriteItemBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct

class FavoriteEditorListAdapter(
  private val onClickListener: (ImageProduct) -> Unit,
  private val onInfoClickListener: (ImageProduct) -> Unit,
  private val onFavoriteClickListener: (ImageProduct) -> Unit
) : ListAdapter<FavoriteEditorListAdapter.Item, FavoriteEditorListAdapter.FavoriteViewHolder>(DIFF_CALLBACK) {
  companion object {
    /**
     * Rows are matched by payload, which is the product id. A product whose lock or favorite state
     * changed is the same item and is rebound in place. areContentsTheSame uses data class
     * equality over element and isLocked.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
      override fun areItemsTheSame(oldItem: Item, newItem: Item) =
        oldItem.payload == newItem.payload

      override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }
  }

  override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
    val item = getItem(position)
    when (holder) {
      is FavoriteViewHolder.BoundViewHolder -> {
        val element = item as Item.ItemFavorite
        // A null isFavorite shows the same unchecked icon as false.
        val drawableResId = when (element.element.isFavorite) {
          true -> { R.drawable.ic_favorite_checked }
          false -> { R.drawable.ic_favorite_unchecked }
          null -> { R.drawable.ic_favorite_unchecked }
        }
        val drawable = AppCompatResources.getDrawable(holder.context, drawableResId)
        holder.itemBinding.apply {
          lockIcon.visibility = if (element.isLocked) View.VISIBLE else View.GONE
          nameText.text = element.element.name
          favoriteButton.background = drawable
          // The thumbnail URL also serves as the cache signature, so each distinct URL gets its
          // own cached image.
          Glide.with(root.context).asDrawable().load(element.element.thumbUrl)
            .signature(ObjectKey(element.element.thumbUrl))
            .into(thumbnail)
          // Listeners are set again on every bind, replacing the old ones, so a recycled holder
          // reports the element it now shows.
          itemContainer.setOnClickListener {
            onClickListener(element.element)
          }
          infoIcon.setOnClickListener {
            onInfoClickListener(element.element)
          }
          favoriteButton.setOnClickListener {
            onFavoriteClickListener(element.element)
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FavoriteViewHolder {
    return FavoriteViewHolder.BoundViewHolder(
      FavoriteItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  /**
   * payload is the identity key that DIFF_CALLBACK compares.
   */
  sealed class Item(val payload: Any) {
    data class ItemFavorite(
      val element: ImageProduct,
      val isLocked: Boolean,
    ) : Item(element.id)
  }

  sealed class FavoriteViewHolder(open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    class BoundViewHolder(val itemBinding: FavoriteItemBaseBinding) :
      FavoriteViewHolder(itemBinding) {
      /**
       * Read once when the holder is built, and used to load the favorite drawable on each bind.
       */
      val context = itemBinding.root.context

      companion object {
        const val TYPE_FAVORITE = 0
      }
    }
  }
}
