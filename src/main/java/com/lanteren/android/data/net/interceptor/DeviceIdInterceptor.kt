/*
 * Stamps each outgoing request with a device identifier header, read through a suspend call that
 * SuspendInterceptor runs blocking inside OkHttp's chain.
 */
package com.lanteren.android.data.net.interceptor

import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class DeviceIdInterceptor(
    private val deviceIdLocalDataSource: DeviceIdLocalDataSource,
) : SuspendInterceptor() {
    override suspend fun interceptSuspendable(chain: RealInterceptorChain): Response {
        val deviceId = deviceIdLocalDataSource.getOrCreate()
        // header replaces any earlier value under this name rather than adding a second one.
        val newRequestBuilder = chain.request().newBuilder()
            .header(HEADER_NAME, deviceId)

        return chain.proceed(newRequestBuilder.build())
    }

    companion object {
        internal const val HEADER_NAME = "x-device-id"
    }
}
