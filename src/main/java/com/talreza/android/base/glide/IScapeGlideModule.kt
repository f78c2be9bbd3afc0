/*
 * Configures Glide for the app. File sources can be decoded into BitmapFactory.Options ahead of
 * any existing File decoders, and those options can be transcoded into a BitmapSize. All GlideUrl
 * loads are fetched through one OkHttp client in place of Glide's default URL loader.
 */
package com.talreza.android.base.glide

import android.content.Context
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.glide.FileBitmapDecoder
import okhttp3.OkHttpClient
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

@GlideModule
@Suppress("unused")
class IScapeGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // add the file decoder
        registry.prepend(File::class.java, BitmapFactory.Options::class.java, FileBitmapDecoder())

        // transcode the decoded options into a BitmapSize
        registry.register(BitmapFactory.Options::class.java, BitmapSize::class.java, BitmapSizeTranscoder())

        // use OkHttpClient as general network client
        val clientBuilder = OkHttpClient.Builder()
        // Connections get 30 seconds, and reads and writes get two minutes each. OkHttp retries
        // failed connections.
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(2L, TimeUnit.MINUTES)
        clientBuilder.writeTimeout(2L, TimeUnit.MINUTES)
        clientBuilder.retryOnConnectionFailure(true)
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(clientBuilder.build()))
    }
}
