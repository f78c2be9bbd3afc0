package app.dismiss

/** Receives the choice made in a picker dialog; null when the dialog was cancelled. */
interface ProviderChoiceCallback<T> {
    fun onResult(result: T?)
}
