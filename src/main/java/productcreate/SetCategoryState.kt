/*
 * Returns a copy of the state with the category taken from the selection action.
 */
package productcreate

internal class SetCategoryState(private val categoryInfo: MyProductCreateAction.SelectCategory) : Function1<MyProductCreateUiState, MyProductCreateUiState> {
    override fun invoke(it: MyProductCreateUiState) = it.copy(
        category = categoryInfo.category,
    )
}
