/*
 * Routes LiveData emissions from the product database screen to one fixed reaction, picked by the
 * constructor's observer number rather than by the emitted value. Each branch casts the value to
 * the type it expects, so an instance registered on the wrong stream fails with a
 * ClassCastException. The branches work only through the fragment's binding, view models,
 * launchers and navigation helper, so the fragment must be attached and its view created when an
 * emission arrives. Navigation goes through fragment.navigation.onAction with the fragment's
 * NavController.
 */
package app.product.images

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.editor2.EditorTask
import app.extensions.launchGallery
import app.extensions.launchWithStoragePermission
import app.product.split.SplitTouchListener
import app.product.split.containerLayoutParams
import app.product.split.innerSeparatorLayoutParams
import app.support2.AppUtil
import billing.ProductDraft
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.MyProduct
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.database.ProductDatabaseFragment
import favorite.state.FavoriteEditorEffect
import favorite.state.FavoriteEditorEffect.ProductInfoEffect
import favorite.state.FavoriteEditorEffect.ProductInfoEffect.ProductInfoBackEffect
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Live data observer of the [ProductDatabaseFragment].
 *
 * The [Int] value [observer] selects which of the fragment's emissions this instance handles.
 *  */

class ProductDatabaseObserver(
    private val fragment: ProductDatabaseFragment,
    private val observer: Int
) : Observer<Any?> {

    /**
     * Runs the handling selected by [observer] for the emitted value.
     *
     * @param data the emitted value. */

    override fun onChanged(data: Any?) {
        // The branch is fixed per instance, so one observer object should be attached to exactly
        // one stream; any number from 14 upward falls through to the keyboard-hiding default.
        when (observer) {
            0 -> {
                // This branch ignores the emitted value and reads the current orientation from
                // fragment.editorState, so the layout follows the fragment's state, not the
                // payload.
                when (fragment.editorState) {
                    Orientation.PORTRAIT -> {
                        // portrait: panes stacked vertically
                        with(fragment.binding) {
                            // Vertical stacking of the header matches the portrait split; the
                            // layout params below are derived from the same editorState so pane
                            // sizes and divider agree with it.
                            headerLayout.orientation = LinearLayout.VERTICAL

                            panelContainer.layoutParams = containerLayoutParams(
                                fragment.editorState, fragment.resources
                            )

                            divider.layoutParams = innerSeparatorLayoutParams(
                                fragment.editorState, fragment.resources
                            )

                            // A fresh SplitTouchListener is built on every emission and replaces
                            // the previous one, so it always carries the current editorState.
                            panelContainer.setOnTouchListener(
                                SplitTouchListener(
                                    fragment.requireContext(),
                                    fragment.editorState,
                                    fragment.productsEditorViewModel
                                )
                            )
                        }
                    }

                    Orientation.LANDSCAPE -> {
                        // landscape: panes side by side
                        with(fragment.binding) {
                            // The only difference from the portrait branch is the horizontal
                            // header; the params and touch listener are rebuilt the same way.
                            headerLayout.orientation = LinearLayout.HORIZONTAL

                            panelContainer.layoutParams = containerLayoutParams(
                                fragment.editorState, fragment.resources
                            )

                            divider.layoutParams = innerSeparatorLayoutParams(
                                fragment.editorState, fragment.resources
                            )

                            panelContainer.setOnTouchListener(
                                SplitTouchListener(
                                    fragment.requireContext(),
                                    fragment.editorState,
                                    fragment.productsEditorViewModel
                                )
                            )
                        }
                    }
                }
            }

            // The value must be an ImageProductCategory; it is passed on as the navigation
            // argument to the category header screen.
            1 -> {
                fragment.navigation.onAction(
                    NavHostFragment.findNavController(fragment),
                    ActionProductDatabaseFragmentToProductCategoryHeaderFragment(data as ImageProductCategory)
                )
            }

            2 -> {
                // Missing fields fall back to empty strings and the current Date, in the draft
                // as well, so a product without a name gets an empty name.
                val product = data as MyProduct
                // The lookup may return null, in which case the draft's categoryName is null while
                // categoryId is still set.
                val category = fragment.productViewModel.categoryService.get(product.categoryId)

                // The positional 0, null and false fill the ImageProduct parameters that this
                // emission does not supply.
                fragment.productsEditorViewModel.updateProduct(
                    ImageProduct(
                        id = product.objectId ?: "",
                        createdAt = product.createdAt ?: Date(),
                        updatedAt = product.updatedAt ?: Date(),
                        name = product.name ?: "",
                        description = product.description ?: "",
                        0,
                        thumbUrl = product.thumbUrl ?: "",
                        imageUrl = product.imageUrl ?: "",
                        categoryId = product.categoryId,
                        null,
                        false
                    ),
                    ProductDraft(
                        productName = product.name ?: "",
                        categoryId = product.categoryId,
                        categoryName = category?.name
                    )
                )
            }

            3 -> {
                // Search focus and the keyboard are cleared after the hand-off, whether or not the
                // paid check lets the editor task run.
                val product = data as ImageProduct

                /*** Hands the product and its [EditorTask] to the product view model. */

                fragment.productViewModel.runIfPaidProduct(product,
                     EditorTask(
                        fragment,
                        product
                    )
                )

                fragment.binding.searchLayout.searchView.clearFocus()
                AppUtil.hideKeyboard(fragment.requireView())
            }

            // Opens the detail screen with the emitted ImageProduct as its argument.
            4 -> {
                fragment.navigation.onAction(
                    NavHostFragment.findNavController(fragment),
                    ActionProductDatabaseFragmentToProductDetailFragment(data as ImageProduct)
                )
            }

            // The authentication screen receives false as its first argument together with the
            // analytics object that triggered it.
            5 -> {
                fragment.navigation.onAction(
                    NavHostFragment.findNavController(fragment),
                    ActionProductDatabaseFragmentToAuthenticationFragment(
                        false, data as PostActionAnalytics
                    )
                )
            }

            // The subscription screen receives the same kind of PostActionAnalytics payload as the
            // authentication route.
            6 -> {
                fragment.navigation.onAction(
                    NavHostFragment.findNavController(fragment),
                    ActionProductDatabaseFragmentToSubscriptionFragment(data as PostActionAnalytics)
                )
            }

            7 -> {
                // The emitted value is ignored; only fragment.intentLauncher is used to open the
                // gallery.
                fragment.launchGallery(fragment.intentLauncher)
            }

            8 -> {
                // Both launchers are handed over: the permission launcher for the storage request,
                // the intent launcher for the follow-up activity.
                fragment.launchWithStoragePermission(fragment.intentLauncher, fragment.permissionLauncher)
            }

            9 -> {
                val favoriteEffect = (data as FavoriteEditorEffect)

                // Only the ProductInfoBackEffect value leads to the favorite editor list; every
                // other effect is dropped without action.
                if (favoriteEffect is ProductInfoEffect && favoriteEffect == ProductInfoBackEffect) {
                    fragment.navigation.onAction(
                        NavHostFragment.findNavController(fragment),
                        ActionOnlyNavDirections(R.id.action_product_database_fragment_to_favoriteEditorListFragment)
                    )
                }
            }

            10 -> {
                // The value is only a trigger; the view model reloads the main categories itself.
                fragment.productDatabaseViewModel.loadMainCategories()
            }

            11 -> {
                // As with branch 10, the payload is ignored and only the newly added products are
                // reloaded.
                fragment.productDatabaseViewModel.loadNewlyAddedProducts()
            }

            12 -> {
                // refresh runs in the view model's scope
                val viewModel = fragment.productDatabaseViewModel
                viewModel.refreshDatabaseCoroutine()
            }

            13 -> {
                // The current query is rerun only while the search grid is visible, so emissions
                // arriving while the grid is hidden cause no search.
                if (fragment.binding.productSearchGridInclude.productSearchGrid.visibility == View.VISIBLE) {
                    fragment.productSearchViewModel.searchCurrentQuery()
                }
            }

            // hide the soft keyboard
            else -> {
                // The emitted value is ignored here; only the soft keyboard is closed, through the
                // fragment's root view.
                AppUtil.hideKeyboard(fragment.requireView())
            }
        }
    }
}
