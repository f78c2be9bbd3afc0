/*
 * Callable that maps state 0 to a Unit signal on loadingState and 1 to errorState, ignoring every
 * other value.
 */
package app.news

import app.editor.util.asMutableLiveData
import com.talreza.android.news.ui.NewsViewModel

class LoadingStateObserver(private val viewModel:NewsViewModel) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            0 -> viewModel.loadingState.asMutableLiveData().value = Unit
            1 -> viewModel.errorState.asMutableLiveData().value = Unit
        }
    }
}
