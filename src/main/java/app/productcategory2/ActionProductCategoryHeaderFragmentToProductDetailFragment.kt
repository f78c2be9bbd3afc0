/*
 * Navigation action from the category header screen to the product detail screen, passing the
 * selected ImageProduct under the key "product". getArguments builds a new Bundle each call.
 */
package app.productcategory2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import java.io.Serializable

data class ActionProductCategoryHeaderFragmentToProductDetailFragment(
    val product: ImageProduct,
) : NavDirections {
    override fun getArguments(): Bundle {
            return Bundle().also { b ->
                if (Parcelable::class.java.isAssignableFrom(ImageProduct::class.java)) {
                    b.putParcelable("product", product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ImageProduct::class.java)) {
                    b.putSerializable("product", product as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ImageProduct::class.java
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }
    override fun getActionId(): Int = R.id.action_ProductCategoryHeaderFragment_to_ProductDetailFragment
}
