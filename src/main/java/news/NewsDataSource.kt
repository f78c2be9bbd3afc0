package news

import com.talreza.android.news.data.model.News
import result.Result

/**
 * Data source responsible for fetching news.
 */
interface NewsDataSource {

    /**
     * page and pageSize arrive unchanged from NewsRepositoryImpl.getNews.
     */
    suspend fun fetchNews(
        page: Int,
        pageSize: Int
    ): Result<List<News>>
}
