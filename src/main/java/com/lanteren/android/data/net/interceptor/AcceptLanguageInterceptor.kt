package com.lanteren.android.data.net.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the default locale's language to the request headers.
 */
class AcceptLanguageInterceptor : Interceptor {
    /**
     * Read on every request, so a change to the default locale applies to the next call.
     */
    private fun getLanguage(): String {
        return Locale.getDefault().toLanguageTag()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so an Accept-Language already on the request
        // stays alongside this one.
        val request = chain.request().newBuilder()
            .addHeader("Accept-Language", getLanguage())
            .build()
        return chain.proceed(request)
    }
}
