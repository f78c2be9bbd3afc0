/*
 * Describes the navigation action from the product-category screen to the product detail screen,
 * carrying the chosen product under the "product" key.
 */
package productcategory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import java.io.Serializable

data class ActionProductCategoryFragmentToProductDetailFragment(
    val product: ImageProduct
) : NavDirections {
    override fun getActionId(): Int = R.id.action_ProductCategoryFragment_to_ProductDetailFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The product property is non-null, so the stored value is never null; whether it goes
            // in as Parcelable or Serializable depends only on the ImageProduct class, and if it
            // is neither, every call throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ImageProduct::class.java)) {
                result.putParcelable("product", this.product as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ImageProduct::class.java)) {
                result.putSerializable("product", this.product as Serializable?)
            } else {
                throw UnsupportedOperationException(ImageProduct::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
