/*
 * Describes the navigation action from the favorite editor list to the product detail graph,
 * carrying one ImageProduct that getArguments stores under the key "product".
 */
package app.favorites.editor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import java.io.Serializable

data class ActionFavoriteEditorListFragmentToProductDetailNavGraph(val product: ImageProduct) : NavDirections {
  override fun getActionId(): Int = R.id.action_favoriteEditorListFragment_to_product_detail_nav_graph

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle = Bundle().apply {
      // The checks look at the ImageProduct class at run time, so a type that is both Parcelable
      // and Serializable is always stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(ImageProduct::class.java)) {
        putParcelable("product", this@ActionFavoriteEditorListFragmentToProductDetailNavGraph.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ImageProduct::class.java)) {
        putSerializable("product", this@ActionFavoriteEditorListFragmentToProductDetailNavGraph.product as Serializable)
      } else {
        // This throws only when getArguments is called, not when the action is built.
        throw UnsupportedOperationException(ImageProduct::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
