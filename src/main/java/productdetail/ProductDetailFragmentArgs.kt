/*
 * Holds the arguments of the product detail screen and rebuilds them from a Bundle, which must
 * hold a non-null ImageProduct under "product". fromBundle throws IllegalArgumentException when
 * the key is absent or its value is null.
 */
package productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talreza.android.base.model.ImageProduct
import java.io.Serializable

public data class ProductDetailFragmentArgs(
  public val product: ImageProduct,
) : NavArgs {
  public companion object {
    @JvmStatic
    @Suppress("AS_CAST_NEVER_SUCCEEDS")
    public fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
      // The class loader is set before reading so the stored ImageProduct can be restored as its
      // own class.
      bundle.setClassLoader(ProductDetailFragmentArgs::class.java.getClassLoader())
      val __product : ImageProduct?
      if (bundle.containsKey("product")) {
        // Either interface is accepted here, since Bundle.get returns the stored value of either
        // kind.
        if (Parcelable::class.java.isAssignableFrom(ImageProduct::class.java) ||
            Serializable::class.java.isAssignableFrom(ImageProduct::class.java)) {
          __product = bundle.get("product") as ImageProduct?
        } else {
          throw UnsupportedOperationException(ImageProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("""Argument "product" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailFragmentArgs(__product)
    }
  }
}
