/*
 * Navigation action from the category header screen to another header screen of the same kind,
 * passing the chosen ImageProductCategory under the key "category". The argument Bundle uses
 * Parcelable storage when possible and Serializable otherwise.
 */
package app.productcategory2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.model.ImageProductCategory
import java.io.Serializable

data class ActionProductCategoryHeaderFragmentToProductCategoryHeaderFragment(
    val category: ImageProductCategory,
) : NavDirections {
    override fun getArguments(): Bundle {
            return Bundle().also { b ->
                if (Parcelable::class.java.isAssignableFrom(ImageProductCategory::class.java)) {
                    b.putParcelable("category", category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ImageProductCategory::class.java)) {
                    b.putSerializable("category", category as Serializable)
                } else {
                    // The check depends only on ImageProductCategory's class, so this throws on
                    // every call if the type implements neither interface.
                    throw UnsupportedOperationException(
                        ImageProductCategory::class.java
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }
    override fun getActionId(): Int = R.id.action_ProductCategoryHeaderFragment_to_ProductCategoryHeaderFragment
}
