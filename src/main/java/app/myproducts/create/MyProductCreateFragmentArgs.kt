/*
 * Holds the arguments of the product-create screen and rebuilds them from a Bundle, falling back
 * to a default for each key that is absent.
 */
package app.myproducts.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyProductCreateFragmentArgs(
    val uriImageString: String? = "",
    val id: Long = -1L,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): MyProductCreateFragmentArgs {
            bundle.classLoader = MyProductCreateFragmentArgs::class.java.classLoader
            val __uriImageString: String?
            if (bundle.containsKey("uriImageString")) {
                __uriImageString = bundle.getString("uriImageString")
            } else {
                __uriImageString = ""
            }
            val __id: Long
            // Example: an empty Bundle yields id = -1 and uriImageString = "".
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = -1
            }
            return MyProductCreateFragmentArgs(
                uriImageString = __uriImageString,
                id = __id,
            )
        }
    }
}
