package terms.ui

class AcceptTermsStateReducer(
    private val event: TermsAction.ClickedOnIReadTheAgreementCheckbox
) : (AcceptTermsUiState) -> AcceptTermsUiState {

    /**
     * Sets termsAccepted rather than toggling it, so a repeated event leaves the state unchanged.
     */
    override fun invoke(state: AcceptTermsUiState): AcceptTermsUiState {
        return state.copy(
            termsAccepted = event.checked
        )
    }
}
