/*
 * Reads the required category argument out of a navigation Bundle into a typed value.
 */
package productcategory

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talreza.android.base.model.ImageProductCategory

data class ProductCategoryFragmentArgs(
  val category: ImageProductCategory,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductCategoryFragmentArgs {
      // The class loader is set so that getParcelable can find ImageProductCategory's class when
      // unparcelling.
      bundle.classLoader = ProductCategoryFragmentArgs::class.java.classLoader
      // A missing key or a null value throws IllegalArgumentException.
      val category = bundle.getParcelable<ImageProductCategory>("category")
        ?: throw IllegalArgumentException("Required argument \"category\" is missing or null")
      return ProductCategoryFragmentArgs(category)
    }
  }
}
