/*
 * Terms screen actions; ClickedOnAgreementCheckbox carries the checked value that
 * AcceptTermsStateReducer copies into the state.
 */
package terms.ui

sealed interface TermsAction {
    object ContinueClicked : TermsAction
    object BackClicked : TermsAction
    data class ClickedOnAgreementCheckbox(val checked: Boolean) : TermsAction
}
