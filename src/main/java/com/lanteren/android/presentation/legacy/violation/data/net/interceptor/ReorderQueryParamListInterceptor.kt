/*
 * Rewrites requests to the API host so their query parameters are sorted by decoded name before
 * sending, while other requests pass through untouched.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import android.net.Uri
import com.lanteren.android.data.extensions.matchesApiUrl
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor to reorder query param list, sorted by parameter name
 */
internal class ReorderQueryParamListInterceptor(
    private val environmentProvider: EnvironmentProvider
) : Interceptor {

    override fun intercept(
        chain: Interceptor.Chain
    ): Response =
        (chain as RealInterceptorChain)
            .let { chain ->
                val request = chain.request().reorderQueryParamList()
                chain.proceed(request)
            }

    @Suppress("ChainWrapping")
    private fun Request.reorderQueryParamList(): Request {
        val url = url.toString()
        return if (url.matchesApiUrl(environmentProvider)) {
            val uri = Uri.parse(url)
            // Parameters are sorted on their decoded names but kept in encoded form, so b=2&a=1
            // becomes a=1&b=2, and repeated names keep their relative order because sortedBy is
            // stable. A URL without a query yields null here and is left as it was.
            val newQuery = uri.encodedQuery?.let { query ->
                query.split("&").sortedBy { Uri.decode(it.split("=")[0]) }.joinToString("&")
            }
            if (newQuery != null) {
                newBuilder().url(uri.buildUpon().clearQuery().encodedQuery(newQuery).toString()).build()
            } else {
                this
            }
        } else {
            this
        }
    }
}
