/*
 * User actions on the category picker: tapping a category, clearing the selection, or confirming
 * it.
 */
package product.creation

import com.talreza.android.base.model.ProductCategory

sealed interface ProductCreationAction {
    data class ClickOnCategoryItem(val category: ProductCategory) : ProductCreationAction
    object ResetCategorySelection : ProductCreationAction
    object ConfirmCategorySelection : ProductCreationAction
}
