package app.news

import androidx.lifecycle.viewModelScope
import app.editor.util.asMutableLiveData
import com.talreza.android.news.ui.NewsViewModel
import kotlinx.coroutines.launch

class RenewBlogsItems( private val viewModel:NewsViewModel){
    fun run(){
        // Leaves items equal to the buffer, so BlogItemsLoader's first offset is 0.
        viewModel.items.asMutableLiveData().value = null
        viewModel.itemBuffer.clear()
        viewModel.itemBuffer += NewsListItem.Placeholder()
        viewModel.items.asMutableLiveData().value = viewModel.itemBuffer.toList()

        // The banner joins the buffer before the first page, so the page offsets count it.
        viewModel.viewModelScope.launch {
            BuildNonNewsItems(viewModel)()
            BlogItemsLoader(viewModel).run()
        }
        viewModel.viewModelScope.launch { GetCountDesignsJob(viewModel).run() }
    }
}
