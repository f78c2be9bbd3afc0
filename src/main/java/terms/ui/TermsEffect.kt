package terms.ui

sealed interface TermsEffect {

    /**
     * Navigation effects share one subtype so they can be matched together.
     */
    sealed interface NavigationEffect : TermsEffect {
        object OpenNextScreen : NavigationEffect

        object OpenPreviousScreen : NavigationEffect
    }
}
