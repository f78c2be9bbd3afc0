/*
 * Keeps the view model's timestamp LiveData set to the current user's design count, updated on
 * every emission of that user's designs.
 */
package app.news

import app.editor.util.asMutableLiveData
import com.talreza.android.news.ui.NewsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class GetCountDesignsJob(
    private val viewModel:NewsViewModel
) {
    suspend fun run(
    ){
        // transformLatest drops the previous user's design flow on each user change, and a null
        // user queries with an empty id.
        viewModel.userRepository.currentUser().transformLatest { user ->
            emitAll(viewModel.designRepository.getDesigns(user?.id.orEmpty()))
        }.collectLatest { items ->
            viewModel.timestamp.asMutableLiveData().value = items.size.toLong()
        }
    }
}
