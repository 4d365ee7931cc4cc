package com.telberia.cloud.webAPIWrapper.auth

import com.google.gson.Gson
import com.telberia.cloud.webAPIWrapper.webAPI.AuthApi
import com.telberia.cloud.webAPIWrapper.webAPI.RequestListener
import com.telberia.cloud.webAPIWrapper.webAPI.SignOutApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class ApiClient {
    @JvmField var token: String? = null
    @JvmField val lock = ReentrantLock()
    var clientId: String? = null
    var userAgent: String? = null
    var callbacks: RequestDispatcher? = null

    lateinit var webApi: AuthApi
    lateinit var webApiWrapper: SignOutApi

    /**
     * Builds a Retrofit with a fresh OkHttp client; useStoredToken is passed to TokenInterceptor,
     * so each call site picks its own token behaviour.
     */
    private fun createRetrofit(useStoredToken: Boolean): Retrofit {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(15, TimeUnit.SECONDS)
        httpClient.readTimeout(15, TimeUnit.SECONDS)
        httpClient.writeTimeout(10, TimeUnit.SECONDS)

        // Added before the logging interceptor, so the logged request already carries whatever
        // TokenInterceptor adds.
        httpClient.addInterceptor(TokenInterceptor(this, useStoredToken))


        // logging interceptor
        val logging = HttpLoggingInterceptor()
        // BASIC level logs only request lines and response codes, without headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        httpClient.addInterceptor(logging)

        // Retrofit object
        val retrofit = Retrofit.Builder()
        // Retrofit callbacks run on a pooled background thread, not the main thread, so listeners
        // must post UI work themselves.
        retrofit.callbackExecutor(Executors.newCachedThreadPool())
        retrofit.baseUrl("https://wearable-api.example/")

        // define Gson as converter
        val gson = Gson()
        retrofit.addConverterFactory(GsonConverterFactory.create(gson))
        retrofit.client(httpClient.build())
        return retrofit.build()
    }

    /** Renews the session token; the listener hears how the renewal went. */
    interface Manager {
        fun retry(listener: RequestListener<Any>)
    }

    /** Set by the app before calls that may need a token renewal. */
    @JvmField var manager: Manager? = null

    interface RequestDispatcher {
        fun dispatch(listener: RequestListener<*>)
    }

    companion object {
        /**
         * Only webApi is set here; webApiWrapper stays uninitialised and throws on access until
         * something assigns it.
         */
        @JvmField
        val instance = ApiClient().also {
            it.webApi = it.createRetrofit(false).create(AuthApi::class.java)
        }
    }
}
