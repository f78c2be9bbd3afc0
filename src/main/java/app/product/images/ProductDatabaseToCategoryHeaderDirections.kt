/*
 * Navigation action from the product database screen to a category header screen, passing the
 * chosen ImageProductCategory under the "category" key.
 */
package app.product.images

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProductCategory
import java.io.Serializable

data class ActionProductDatabaseFragmentToProductCategoryHeaderFragment(
    val category: ImageProductCategory
) : NavDirections {

    override fun getActionId(): Int = R.id.action_ProductDatabaseFragment_to_ProductCategoryHeaderFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a category type that implements both interfaces is stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ImageProductCategory::class.java)) {
            result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ImageProductCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable?)
        } else {
            // Because the check depends only on the class, this throws on every call if
            // ImageProductCategory implements neither interface.
            throw UnsupportedOperationException(
                ImageProductCategory::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
