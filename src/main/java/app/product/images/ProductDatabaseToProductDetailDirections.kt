/*
 * Navigation action from the product database screen to the product detail screen, passing the
 * selected ImageProduct under the "product" key.
 */
package app.product.images

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import java.io.Serializable

data class ActionProductDatabaseFragmentToProductDetailFragment(
    val product: ImageProduct,
) : NavDirections {

    override fun getActionId(): Int =
        R.id.action_ProductDatabaseFragment_to_ProductDetailFragment

    /**
     * Builds a new Bundle on each call; as a data class, two equal actions produce the same action
     * id and equal arguments.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ImageProduct::class.java)) {
            result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ImageProduct::class.java)) {
            result.putSerializable("product", this.product as Serializable?)
        } else {
            // Thrown for any product when ImageProduct implements neither Parcelable nor
            // Serializable, since only the class is checked.
            throw UnsupportedOperationException(
                ImageProduct::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }
}
