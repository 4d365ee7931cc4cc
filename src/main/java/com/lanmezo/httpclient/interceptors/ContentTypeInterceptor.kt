/*
 * Sets the Content-Type header of each outgoing OkHttp request to the JSON:API media type,
 * replacing any earlier value, then passes it on.
 */
package com.lanmezo.httpclient.interceptors

import okhttp3.Interceptor
import okhttp3.Response

object ContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request()
            .newBuilder()
            .header("Content-Type", "application/vnd.api+json")
            .build()
            .run(chain::proceed)
}
