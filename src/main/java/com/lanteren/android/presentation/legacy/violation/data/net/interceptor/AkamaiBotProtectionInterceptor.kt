/*
 * Adds bot-detection sensor data to API calls. Requests whose URL matches the environment's API
 * URL get an X-acf-sensor-data header filled from CYFMonitor, and all other requests pass on
 * unchanged.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import com.akamai.botman.CYFMonitor
import com.lanteren.android.data.extensions.matchesApiUrl
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AkamaiBotProtectionInterceptor(
    private val environmentProvider: EnvironmentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = (chain as RealInterceptorChain)
        val request = realChain.request()
        if (!request.url.toString().matchesApiUrl(environmentProvider = environmentProvider)) {
            return realChain.proceed(request = request)
        }
        // Sensor data is read again for each request, and header() replaces any existing value of
        // that name instead of adding a second one.
        val sensorData = CYFMonitor.getSensorData()
        val newRequest = request.newBuilder()
            .header("X-acf-sensor-data", sensorData)
            .build()
        return realChain.proceed(request = newRequest)
    }
}
