/*
 * Suspending wrapper whose only action is calling the view model's appendFetchedItem.
 */
package app.news

import com.talreza.android.news.ui.NewsViewModel

class SetHeaderBlogsContinuation( private val viewModel:NewsViewModel) {
    suspend fun run(){
        viewModel.appendFetchedItem()
    }
}
