/*
 * Sealed hierarchy of one-off screen effects, split into navigation targets and dialog actions.
 */
package myproducts.list

sealed interface MyProductListEffect {

    sealed interface MyProductListNavigation : MyProductListEffect {
        data class CreateMyProductScreen(val uriString: String) : MyProductListNavigation
        data class EditMyProductScreen(val id: Long) : MyProductListNavigation
        object NavigateUp : MyProductListNavigation
        object ShowErrorDialog: MyProductListNavigation
        object NavigateBack : MyProductListNavigation
    }

    /**
     * It declares no members of its own; AskToDeleteMyProduct, ConfirmDialogDismissed and
     * DismissDeleteDialog implement it.
     */
    sealed interface MyProductListDialogAction : MyProductListEffect
}
