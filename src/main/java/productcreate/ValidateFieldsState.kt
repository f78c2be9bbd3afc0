/*
 * Enables saving only when both name and image path are neither null nor blank; whitespace-only
 * text counts as blank.
 */
package productcreate

internal object ValidateFieldsState: Function1<MyProductCreateUiState, MyProductCreateUiState> {
    override fun invoke(it: MyProductCreateUiState): MyProductCreateUiState {
        val formHasValidValues = !it.plantName.isNullOrBlank() &&
            !it.plantImagePath.isNullOrBlank()

        return it.copy(enableButtonToSave = formHasValidValues)
    }
}
