package com.lanteren.android.data.net.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * In order to be able to use a suspending function in the server request interceptor.
 */
abstract class SuspendInterceptor : Interceptor {

    abstract suspend fun interceptSuspendable(chain: RealInterceptorChain): Response

    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling thread until interceptSuspendable completes, so suspending work here
        // adds directly to request latency.
        return runBlocking {
            interceptSuspendable(chain as RealInterceptorChain)
        }
    }
}
