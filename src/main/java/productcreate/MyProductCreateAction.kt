/*
 * Closed set of actions for product creation: OnInitScreen, TypePlantName and SelectCategory carry
 * data, and the rest are payload-free objects. Because the interface is sealed, implementers must
 * share this package and module, so a when over actions can be exhaustive.
 */
package productcreate

import com.talreza.android.base.model.ProductCategory

sealed interface MyProductCreateAction {
    data class OnInitScreen(val id: Long, val image: String?) : MyProductCreateAction
    object ClickPhoto : MyProductCreateAction
    object ClickCategory : MyProductCreateAction
    object ClickDelete : MyProductCreateAction
    object ClickBack : MyProductCreateAction
    object ClickSave : MyProductCreateAction
    object ClickConfirmDelete : MyProductCreateAction
    data class TypePlantName(val text: String) : MyProductCreateAction
    data class SelectCategory(
        val category: ProductCategory
    ) : MyProductCreateAction

    object ClickCancel : MyProductCreateAction
}
