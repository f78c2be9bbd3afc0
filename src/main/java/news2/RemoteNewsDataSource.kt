/*
 * Fetches one page of news through NewsApi and wraps the outcome in a Result. Each failure,
 * including a non-2xx response, is logged and reported before Result.Error is returned.
 */
package news2

import analytics2.AnalyticsHandler
import app.editor.util.logThrowable
import com.talreza.android.news.data.model.News
import news.NewsDataSource
import result.Result
import retrofit2.HttpException

internal class RemoteNewsDataSource(
    private val networkClient: AnalyticsHandler,
    private val newsApi: NewsApi,
) : NewsDataSource {
    override suspend fun fetchNews(offset: Int, limit: Int): Result<List<News>> {
        return try {
            val response = newsApi.getNews(offset, limit)
            if (response.isSuccessful) {
                // body() is asserted non-null, and a null body throws a NullPointerException that
                // the catch below turns into Result.Error.
                Result.Success(response.body()!!)
            } else {
                // Unsuccessful responses are reported through the same error path below.
                throw HttpException(response)
            }
        } catch (throwable: Exception) {
            // Every caught exception is logged locally and also passed to the handler's
            // reportError.
            throwable.logThrowable()
            networkClient.reportError(throwable)

            Result.Error(throwable)
        }
    }
}
