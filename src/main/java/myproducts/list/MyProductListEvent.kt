/*
 * Sealed set of user and lifecycle events passed to the view model's handleIntent;
 * handleConfirmMyProductDelete also sends ProductDeleted itself.
 */
package myproducts.list

sealed interface MyProductListEvent {
    object ClickedOnBackButton : MyProductListEvent
    object ClickedOnRetryButton : MyProductListEvent
    object ClickedOnRefreshButton : MyProductListEvent
    /**
     * filePath is nullable, so a create request may carry no file.
     */
    data class GoToCreateProductScreen(var filePath: String?) : MyProductListEvent
    data class GoToEditProductScreen(var id: Long) : MyProductListEvent
    /**
     * Carries a list position as an Int, not a Long product id.
     */
    data class SwipedToDeleteProduct(var position: Int) : MyProductListEvent
    data class ClickedOnDeleteProductButton(var productId : Long) : MyProductListEvent
    object ScreenLoaded: MyProductListEvent
    object ProductDeleted: MyProductListEvent
}
