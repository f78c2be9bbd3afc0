package terms.ui

class AcceptTermsStateReducer(
    private val event: TermsAction.ClickedOnAgreementCheckbox
) : (AcceptTermsUiState) -> AcceptTermsUiState {

    /**
     * Sets areTermsAccepted rather than toggling it, so a repeated event leaves the state unchanged.
     */
    override fun invoke(state: AcceptTermsUiState): AcceptTermsUiState {
        return state.copy(
            areTermsAccepted = event.checked
        )
    }
}
