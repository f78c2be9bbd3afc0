/*
 * Returns a copy of the state with the plant name set to the typed text.
 */
package productcreate

internal class SetNameState(private val nameInfo: MyProductCreateAction.TypePlantName) : Function1<MyProductCreateUiState, MyProductCreateUiState> {
    override fun invoke(it: MyProductCreateUiState) = it.copy(
        plantName = nameInfo.text,
    )
}
