/*
 * One-off navigation effects for the terms screen: open the next screen or return to the previous
 * one.
 */
package terms.ui

sealed interface TermsEffect {

    sealed interface Navigation : TermsEffect {
        object OpenNextScreen : Navigation

        object OpenPreviousScreen : Navigation
    }
}
