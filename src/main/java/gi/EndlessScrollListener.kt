/*
 * Asks the news view model for the next page as scrolling nears the end of the list. The instance
 * must be a NewsScrollListener, or the cast below throws.
 */
package gi

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsScrollListener

abstract class EndlessScrollListener(private val visibleThreshold: Int = 2, var layoutManager: LinearLayoutManager) :  RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        // Paging state and loading live in the news screen's view model
        val fragment = (this as NewsScrollListener).fragment

        // Example with a threshold of 2: 5 children, last visible position 13 and 20 items give
        // 5+13+2=20, so a load starts. A last position of 0 or -1 never loads.
        if (!fragment.viewModel.isLoading && !fragment.viewModel.isLastPage
            && visibleItemCount + lastVisibleItem + visibleThreshold >= totalItemCount && lastVisibleItem > 0
        ) {
            fragment.viewModel.loadMoreItems()
        }
    }

}
