/*
 * Supplies the SDK graph's base bindings: the Context passed into the module, the IO and
 * main-thread Rx schedulers, an injector facade and a network connector. Every provider is marked
 * SdkScope, so each runs at most once per SdkComponent and its result is reused. The network
 * connector wraps a Retrofit instance that parses JSON with Gson and returns RxJava 3 types.
 */
package com.lanmezo.universal.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.lanmezo.libraries.network.NetworkConnector
import com.lanmezo.pratik.extensions.isDebuggable
import com.lanmezo.universal.internal.ui.NetworkConnectorImpl
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SdkModule(
    private val context: Context
) {

    @Provides @SdkScope @ApplicationContext
    internal fun provideApplicationContext(): Context {
        return context
    }

    @Provides @SdkScope @IOScheduler
    internal fun provideRxJava2ExecutionScheduler(): Scheduler {
        return Schedulers.io()
    }

    @Provides @SdkScope @MainScheduler
    internal fun provideRxJava2PostExecutionScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    /**
     * Dagger supplies the enclosing SdkComponent itself; this instance is a separate object from
     * the one SDKInjectorI.create stores.
     */
    @Provides @SdkScope
    internal fun provideSDKInjector(sdkComponent: SdkComponent): SDKInjectorI = SDKInjectorImpl(sdkComponent)

    @Provides
    @SdkScope
    fun provideNetworkConnector(): NetworkConnector {

        // BODY level logs full request and response bodies, headers included, for every call made
        // through this client, so it is used only when the app is debuggable.
        val debuggable = context.isDebuggable()
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        // Default Gson settings: no custom type adapters or naming policy.
        val gsonBuilder = GsonBuilder()
        val gson = gsonBuilder.create()
        val gsonConverterFactory = GsonConverterFactory.create(gson)
        val rxJava3CallAdapterFactory = RxJava3CallAdapterFactory.create()

        // Added as an application interceptor, so it logs each call once rather than each redirect
        // or retry.
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()

        // Retrofit requires a base URL, and relative endpoint paths resolve against it.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://www.vendor.example")
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(rxJava3CallAdapterFactory)
            .client(client)
            .build()

        return NetworkConnectorImpl(retrofit)
    }
}
