package com.lanmezo.universal.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * Assigns a unique request identifier (X-Request-ID header) to each request.
 */
class RequestIdInterceptor : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		return chain.proceed(
			chain.request().newBuilder().apply {
				// header() replaces any existing X-Request-ID, so every pass through this
				// interceptor gets a fresh UUID.
				header(
					name = "X-Request-ID",
					value = UUID.randomUUID().toString()
				)
			}.build()
		)
	}

}
