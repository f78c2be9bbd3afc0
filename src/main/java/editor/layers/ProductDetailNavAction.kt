/*
 * Navigation action from the layers screen to the product detail screen, carrying one
 * ImageProduct. getArguments stores the product under the "product" key, trying Parcelable before
 * Serializable. Equality and the hash code depend only on the product, so two actions for equal
 * products compare equal.
 */
package editor.layers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import java.io.Serializable

class ProductDetailNavAction(val product: ImageProduct) : NavDirections {

    override fun getArguments(): Bundle =
        Bundle().apply {
            // The check is made on the declared ImageProduct class, not on the runtime instance,
            // so every product takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(ImageProduct::class.java)) {
                putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ImageProduct::class.java)) {
                putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ImageProduct::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun getActionId(): Int = R.id.action_Editor2DFragment_from_LayersFragment_to_ProductDetailFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailNavAction) return false

        if (product != other.product) return false

        return true
    }

    override fun hashCode(): Int {
        return product.hashCode()
    }

    override fun toString(): String {
        return "ActionEditor2DFragmentFromLayersFragmentToProductDetailFragment(product=$product)"
    }
}
