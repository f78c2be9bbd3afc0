/*
 * Fetches the next page of up to 10 news entries and appends them as blog items to the view
 * model's list. It also updates the loading and last-page flags, and appendFetchedItem runs before
 * the append.
 */
package app.news

import app.editor.util.asMutableLiveData
import com.talreza.android.news.ui.NewsViewModel
import result.Result

class BlogItemsLoader( private val viewModel:NewsViewModel) {
    suspend fun run() {
        viewModel.isLoading = true
        // Buffered items are excluded from the offset: 13 listed items with 3 buffered request
        // from offset 10, and a null list starts at 0.
        val startingItems = viewModel.items.value?.size?.minus(viewModel.itemBuffer.size) ?: 0
        // page size of 10
        val result = viewModel.newsRepository.getNews(startingItems, 10)

        // On failure only isLoading is reset, so isLastPage keeps its earlier value.
        if (result !is Result.Success) {
            viewModel.isLoading = false
            return
        }

        viewModel.appendFetchedItem()
        viewModel.items.asMutableLiveData().value = viewModel.items.value?.plus(
            result.data.map { NewsListItem.BannerItem.BlogItem(it.link, it) }
        )
        // A full page of 10 leaves paging open, while 9 or fewer ends it.
        viewModel.isLastPage = result.data.size < 10
        viewModel.isLoading = false
    }

}
