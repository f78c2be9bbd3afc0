/*
 * Emits a results event only until it is dismissed: refresh checks a session flag and dismiss sets
 * it, so after dismiss every later refresh emits nothing. The flag lives in SessionPrefs, not in
 * this object.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.binding.LazyBindingComponent
import app.editor.util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.prefs.SessionPrefs

/**
 * The state of the results
 */
internal class ResultsViewModel(
    private val store: SessionPrefs
) : LazyBindingComponent(),
    ResultsSource {

    override val results: LiveData<Unit> = SingleEventLiveData()

    override fun refresh() {
        if (!store.isFabHintShown()) {
            // results is exposed as read-only LiveData, so it is converted to its mutable form to
            // set the value.
            asMutableLiveData(results).value = Unit
        }
    }

    override fun dismiss() {
        store.setFabHintShown(true)
    }
}
