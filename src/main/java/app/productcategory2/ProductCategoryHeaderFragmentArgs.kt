/*
 * Navigation arguments for the category header screen, rebuilt from a Bundle that must carry one
 * Parcelable category.
 */
package app.productcategory2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talreza.android.base.model.ImageProductCategory

data class ProductCategoryHeaderFragmentArgs(
  val category: ImageProductCategory,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductCategoryHeaderFragmentArgs {
      // The class's own loader lets the Bundle unparcel the app's ImageProductCategory type.
      bundle.classLoader = ProductCategoryHeaderFragmentArgs::class.java.classLoader
      // A missing key and a stored null both end in IllegalArgumentException.
      val category = bundle.getParcelable<ImageProductCategory>("category")
        ?: throw IllegalArgumentException("Required argument \"category\" is missing or null")
      return ProductCategoryHeaderFragmentArgs(category)
    }
  }
}
