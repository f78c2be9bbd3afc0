package productcreate

/**
 * Sets the image from params, quantity to 1 and create mode; a new product has no id.
 */
internal class SetProductIdState(private val params: MyProductCreateAction.OnInitScreen) : Function1<MyProductCreateUiState, MyProductCreateUiState> {
    override fun invoke(it: MyProductCreateUiState) = it.copy(
        plantImagePath = params.image,
        plantQuantity = 1,
        showButtonToDelete = false,
        id = null,
    )
}
