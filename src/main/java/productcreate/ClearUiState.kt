/*
 * State reducer that turns progress off and keeps every other field as is.
 */
package productcreate

object ClearUiState : (MyProductCreateUiState) -> MyProductCreateUiState {
    override fun invoke(state: MyProductCreateUiState): MyProductCreateUiState {
        return state.copy(progress = false)
    }

}
