/*
 * Sets an X-Forwarded-For header with the loopback address on every request, overwriting any
 * existing value, before the chain proceeds.
 */
package com.lanmezo.httpclient.interceptors

import okhttp3.Interceptor
import okhttp3.Response

internal class LocalForwardInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request()
            .newBuilder()
            .header("X-Forwarded-For", "127.0.0.1")
            .build()
            .run { chain.proceed(this) }
}
