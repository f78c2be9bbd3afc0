package favorite.model

import androidx.recyclerview.widget.DiffUtil
import com.talreza.android.base.model.ImageProduct

class ImageProductDiffCallback : DiffUtil.ItemCallback<ImageProduct>() {
    /**
     * Identity is the id alone; any other field change (such as the favourite flag) rebinds the row.
     */
    override fun areItemsTheSame(oldItem: ImageProduct, newItem: ImageProduct): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ImageProduct, newItem: ImageProduct): Boolean = oldItem == newItem
}
