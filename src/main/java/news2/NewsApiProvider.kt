/*
 * Builds the blog feed's Retrofit client, which sends requests over the given OkHttp client and
 * parses responses with the given Jackson mapper.
 */
package news2

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.talreza.android.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Builds the blog feed client; the base URL is the news_base_url setting.
 */
object NewsApiProvider {
    /**
     * Static for Java callers. Retrofit needs the news_base_url value to end with a slash, or
     * baseUrl throws IllegalArgumentException.
     */
    @JvmStatic
    fun newsApi(context: Context, client: OkHttpClient, mapper: ObjectMapper): NewsApi =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.news_base_url))
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .build()
            .create(NewsApi::class.java)
}
