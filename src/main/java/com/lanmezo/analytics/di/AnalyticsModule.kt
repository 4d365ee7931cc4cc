/*
 * Wires the analytics layer for Dagger by binding the datasource and repository interfaces to
 * their implementations and providing a Retrofit-built upload API. The API uses Gson for
 * conversion and an OkHttp client with a local forwarding interceptor.
 */
package com.lanmezo.analytics.di

import com.google.gson.Gson
import com.lanmezo.analytics.AnalyticsRepository
import com.lanmezo.analytics.AnalyticsRepositoryImpl
import com.lanmezo.analytics.datasource.AnalyticsUploadDatasource
import com.lanmezo.analytics.datasource.analyticsupload.AnalyticsUploadApi
import com.lanmezo.analytics.datasource.analyticsupload.AnalyticsUploadDatasourceImpl
import com.lanmezo.httpclient.interceptors.LocalForwardInterceptor
import dagger.Binds
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class AnalyticsModule {

    /**
     * Whenever an AnalyticsUploadDatasource is injected, Dagger supplies
     * AnalyticsUploadDatasourceImpl.
     */
    @Binds
    internal abstract fun provideAnalyticsUploadDatasource(
        analyticsUploadDatasourceImpl: AnalyticsUploadDatasourceImpl
    ): AnalyticsUploadDatasource


    @Binds
    internal abstract fun provideAnalyticsRepository(
        analyticsRepositoryImpl: AnalyticsRepositoryImpl
    ): AnalyticsRepository

    companion object {


        /**
         * Having no scope annotation, this builds a fresh Gson, OkHttp client and Retrofit
         * instance each time the API is injected.
         */
        @Provides
        internal fun provideAnalyticsUploadApi(): AnalyticsUploadApi {
            val builder = Retrofit.Builder()
            builder.baseUrl("https://videocall.example")
            val gson = Gson()
            builder.addConverterFactory(GsonConverterFactory.create(gson))
            val client = OkHttpClient.Builder().apply {
                // The interceptor sees every request made through this client, including uploads.
                addInterceptor(LocalForwardInterceptor())
            }.build()

            builder.client(client)
            return builder.build().create(AnalyticsUploadApi::class.java)
        }
    }
}
