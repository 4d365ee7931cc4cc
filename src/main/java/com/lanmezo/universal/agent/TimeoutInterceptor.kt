/*
 * Applies per-method timeouts to calls made through Retrofit: the request's Invocation tag
 * identifies the interface method, whose Timeout annotations adjust the chain's connect, then
 * write, then read timeout before the request proceeds. Each of the three settings is resolved
 * independently, so annotations can be mixed.
 */
package com.lanmezo.universal.agent

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * An Interceptor that can specify timeouts for connect/read/write.
 *
 * A specific [Timeout.Connect], [Timeout.Write] or [Timeout.Read] annotation takes
 * precedence over the matching value of a [Timeout] annotation; negative values are ignored.
 */
internal class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Get the annotation timeout information
        val invocation = request.tag(Invocation::class.java)
        // Null when the request has no Invocation tag, which leaves every annotation null and the
        // chain untouched.
        val method = invocation?.method()
        val timeout = method?.getAnnotation(Timeout::class.java)
        val connectTimeout = method?.getAnnotation(Timeout.Connect::class.java)
        val readTimeout = method?.getAnnotation(Timeout.Read::class.java)
        val writeTimeout = method?.getAnnotation(Timeout.Write::class.java)

        // Apply new timeout values for connect/read/write.
        val newChain = when {
            // Example: with @Timeout(connect = 5, read = 5, unit = SECONDS) and
            // @Timeout.Connect(2, SECONDS), connect becomes 2 seconds and read 5 seconds.
            connectTimeout != null -> chain.withConnectTimeout(
                connectTimeout.value,
                connectTimeout.unit
            )

            // timeout.connect is a non-null Int, so the null check only detects a missing Timeout
            // annotation.
            timeout?.connect != null && timeout.connect >= 0 -> chain.withConnectTimeout(
                timeout.connect,
                timeout.unit
            )

            else -> chain
        }.let { connectChain ->
            when {
                writeTimeout != null -> connectChain.withWriteTimeout(writeTimeout.value, writeTimeout.unit)
                timeout?.write != null && timeout.write >= 0 -> connectChain.withWriteTimeout(
                    timeout.write,
                    timeout.unit
                )

                else -> connectChain
            }
        }.let { writeChain ->
            when {
                readTimeout != null -> writeChain.withReadTimeout(readTimeout.value, readTimeout.unit)
                timeout?.read != null && timeout.read >= 0 -> writeChain.withReadTimeout(
                    timeout.read,
                    timeout.unit
                )

                else -> writeChain
            }
        }

        // Timeouts set on the chain apply only to this call.
        return newChain.proceed(request)
    }
}
