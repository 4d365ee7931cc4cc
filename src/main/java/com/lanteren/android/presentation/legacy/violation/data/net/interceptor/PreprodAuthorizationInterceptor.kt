/*
 * Checks each request before passing it on. In the preprod flavor, a request whose URL fits the
 * pattern but has no Authorization header starting with Bearer throws instead of being sent.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import com.lanteren.android.presentation.di.BuildConfigDiModule
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.regex.Pattern

class PreprodAuthorizationInterceptor : Interceptor {
    companion object {
        @Suppress("ThrowsCount")
        fun validateAuthorization(request: Request) {
            val pattern = Pattern.compile(".+\\.(.+)examplebrand\\..+")
            val url = request.url.toString()
            val authHeader = request.header("Authorization")?.startsWith("Bearer") ?: false

            if (pattern.matcher(url).matches() && !authHeader) {
                if (BuildConfigDiModule.buildConfigProvider.isPreprodFlavor()) {
                    throw Exception("Trying to access preprod with no access token!")
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = (chain as RealInterceptorChain)
        val request = realChain.request()

        validateAuthorization(request)
        return realChain.proceed(request = request)
    }
}
