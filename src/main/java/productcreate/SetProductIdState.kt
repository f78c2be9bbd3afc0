package productcreate

/**
 * Sets the image from params, quantity to 1 and create mode. The id is not set.
 */
internal class SetProductIdState(private val params: MyProductCreateAction.OnInitScreen) : Function1<MyProductCreateUiState, MyProductCreateUiState> {
    override fun invoke(it: MyProductCreateUiState) = it.copy(
        plantImagePath = params.image,
        plantQuantity = 1,
        isEditMode = false,
    )
}
