/*
 * Stamps every outgoing request with a User-Agent built from the installed app's version name,
 * replacing any User-Agent value the request already had.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import android.content.Context
import com.lanteren.android.presentation.di.BuildConfigDiModule
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class UserAgentInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        (chain as RealInterceptorChain).let { chain ->
            val request = chain.request()
            val requestBuilder = request.newBuilder()
            requestBuilder.header(name = "User-Agent", value = context.buildUserAgent())
            val modifiedRequest = requestBuilder.build()
            chain.proceed(request = modifiedRequest)
        }

    companion object {
        internal fun Context.buildUserAgent(): String {
            // Looked up from the package manager on each request; a null versionName would appear
            // as the text null in the header.
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            BuildConfigDiModule.buildConfigProvider
            return "LVapp/android/$versionName LVApp PRD"
        }
    }
}
