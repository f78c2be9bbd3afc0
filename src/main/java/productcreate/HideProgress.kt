/*
 * Reducer that clears progress and the form: no image, name or category, save disabled, and
 * quantity 0 rather than the default 1; id and the delete button stay.
 */
package productcreate

object HideProgress : (MyProductCreateUiState) -> MyProductCreateUiState {
    override fun invoke(state: MyProductCreateUiState): MyProductCreateUiState {
        return state.copy(
            progress = false,
            plantImagePath = null,
            plantQuantity = 0,
            plantName = null,
            enableButtonToSave = false,
            category = null
        )
    }
}
