/*
 * Reducer that sets progress to true and leaves every other field unchanged; ClearUiState turns it
 * back off.
 */
package productcreate

object ShowProgress : (MyProductCreateUiState) -> MyProductCreateUiState {
    override fun invoke(state: MyProductCreateUiState): MyProductCreateUiState {
        return state.copy(progress = true)
    }
}
