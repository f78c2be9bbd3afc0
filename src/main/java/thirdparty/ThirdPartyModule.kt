package thirdparty

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import okhttp3.OkHttpClient

/**
 * Library objects for the application component (JSON, HTTP). R8 merged the app's modules into
 * classes told apart by [id]; every copy provides the same.
 */
class ThirdPartyModule(val id: Int) {

    fun provideObjectMapper(): ObjectMapper = ObjectMapper().registerKotlinModule()

    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
}
