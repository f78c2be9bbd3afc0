/*
 * Fetches one page of news from the data source on the IO dispatcher and returns the data source's
 * Result unchanged.
 */
package news

import com.talreza.android.news.data.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class NewsRepositoryImpl(
    private val dataSource: NewsDataSource
) : NewsRepository {

    override suspend fun getNews(
        page: Int,
        pageSize: Int
    ): Result<List<News>> = withContext(Dispatchers.IO) {
        dataSource.fetchNews(page, pageSize)
    }
}
