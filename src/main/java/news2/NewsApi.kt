/*
 * Declares one paged GET request for the news list, with offset and limit sent as query
 * parameters.
 */
package news2

import com.talreza.android.news.data.model.News
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi {
    @GET("webflow_blogs_wrapper")
    suspend fun getNews(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<List<News>>
}
