/*
 * Returns a copy of the state with the progress flag switched on.
 */
package productcreate

internal object ShowLoadingState: Function1<MyProductCreateUiState, MyProductCreateUiState> {
    override fun invoke(it: MyProductCreateUiState) = it.copy(progress = true)
}
