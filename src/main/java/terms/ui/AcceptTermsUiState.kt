package terms.ui

/**
 * termsAccepted starts false; AcceptTermsStateReducer sets it from the checkbox action.
 */
data class AcceptTermsUiState(
    val termsAccepted: Boolean = false,
)
