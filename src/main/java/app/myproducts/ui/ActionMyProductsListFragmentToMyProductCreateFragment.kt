/*
 * Describes the navigation action from the product list to the create screen, carrying an image
 * URI string and an id.
 */
package app.myproducts.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talreza.android.R

/**
 * By default uriImageString is an empty string and id is -1. A null uriImageString is passed into
 * the Bundle as null.
 */
data class ActionMyProductsListFragmentToMyProductCreateFragment(
  val uriImageString: String? = "",
  val id: Long = -1
) : NavDirections {
  override fun getActionId(): Int = R.id.action_myProductsListFragment_to_myProductCreateFragment

  override fun getArguments(): Bundle = Bundle().apply {
      putString("uriImageString", this@ActionMyProductsListFragmentToMyProductCreateFragment.uriImageString)
      putLong("id", this@ActionMyProductsListFragmentToMyProductCreateFragment.id)
    }
}
