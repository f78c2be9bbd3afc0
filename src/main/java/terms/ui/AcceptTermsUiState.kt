package terms.ui

/**
 * areTermsAccepted starts false; AcceptTermsStateReducer sets it from the checkbox action.
 */
data class AcceptTermsUiState(
    val areTermsAccepted: Boolean = false,
)
