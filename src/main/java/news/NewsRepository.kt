package news

import com.talreza.android.news.data.model.News
import result.Result

/**
 * Repository responsible for providing news data.
 */
interface NewsRepository {

    /**
     * Returns one page of news wrapped in Result; callers check for Result.Success.
     */
    suspend fun getNews(
        page: Int,
        pageSize: Int
    ): Result<List<News>>
}
