/*
 * Reducer that turns progress on; handleConfirmMyProductDelete turns it off again.
 */
package myproducts.list

internal object SetProgressState : (MyProductListUiState) -> MyProductListUiState {
    override fun invoke(state: MyProductListUiState): MyProductListUiState {
        return state.copy(progress = true)
    }

}
