/*
 * Supplies a Retrofit instance for dependency injection, pointed at a base URL set beforehand
 * through the companion object. Its OkHttp client adds a User-Agent interceptor built from the
 * app's package and version data, then network interceptors for content type and logging.
 * initBaseUrl must run before provideRetrofit, because baseUrl is lateinit. A developer URL, when
 * one has been set, takes its place.
 */
package com.lanmezo.httpclient.di

import android.content.Context
import com.google.gson.Gson
import com.lanmezo.httpclient.LanmeZoHeaders
import com.lanmezo.httpclient.interceptors.ContentTypeInterceptor
import com.lanmezo.httpclient.interceptors.UserAgentInterceptor
import com.lanmezo.pratik.extensions.appVersionCode
import com.lanmezo.pratik.extensions.isDebuggable
import dagger.Module
import dagger.Provides
import java.net.MalformedURLException
import java.net.URL
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class HttpClientModule constructor(
    private val versionName: String,
    private val versionMucl: Int,
) {

    @Provides
    fun provideRetrofit(context: Context): Retrofit {
        return Retrofit.Builder()
            .baseUrl((developerBaseUrl ?: baseUrl).toString().toHttpUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient.Builder().apply {
                // As an application interceptor it runs once per call, before redirects and
                // retries, whereas the network interceptors below run for each request sent over
                // the network.
                addInterceptor(
                    UserAgentInterceptor(
                        appVersion = context.appVersionCode(),
                        packageName = context.packageName,
                        versionName = versionName,
                        versionMucl = versionMucl
                    )
                )

                addNetworkInterceptor(ContentTypeInterceptor)
                addNetworkInterceptor(HttpLoggingInterceptor().apply {
                    level = if (context.isDebuggable()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    // BODY level logs full request and response bodies and headers, so it is used
                    // only when the app is debuggable. The Authorization header value is masked in
                    // that output.
                    redactHeader(LanmeZoHeaders.Authorization.Key)
                })

            }.build())
            .build()

    }

    companion object {

        /**
         * Stays null unless initDeveloperBaseUrl is called, and as companion state it is shared by
         * every module instance.
         */
        private var developerBaseUrl: URL? = null

        private lateinit var baseUrl: URL

        fun initBaseUrl(url: String) {
            baseUrl = URL(url)
        }

        /**
         * The URL constructor throws MalformedURLException for input it cannot parse, so a bad
         * string leaves the previous value in place.
         */
        @Throws(MalformedURLException::class)
        fun initDeveloperBaseUrl(url: String) {
            developerBaseUrl = URL(url)
        }
    }
}
