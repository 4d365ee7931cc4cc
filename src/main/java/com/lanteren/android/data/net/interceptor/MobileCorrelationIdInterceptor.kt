/*
 * Tags requests bound for the API with a fresh random correlation id header, while requests to any
 * other URL pass through untouched.
 */
package com.lanteren.android.data.net.interceptor

import com.lanteren.android.data.extensions.matchesApiUrl
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import java.util.UUID
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class MobileCorrelationIdInterceptor @Inject constructor(
    private val environmentProvider: EnvironmentProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast assumes OkHttp's own chain implementation, so any other Chain would throw
        // ClassCastException.
        val chainImpl = (chain as RealInterceptorChain)
        val request = chainImpl.request()
        if (request.url.toString().matchesApiUrl(environmentProvider).not()) return chainImpl.proceed(request)

        val newRequest = request.newBuilder().apply {
            // The id is drawn anew on each intercept call, and header replaces any id already
            // present on the request.
            val correlationId = UUID.randomUUID().toString()
            header(HEADER_NAME, correlationId)
        }

        return chainImpl.proceed(newRequest.build())
    }

    companion object {
        internal const val HEADER_NAME = "x-mobile-correlation-id"
    }
}
