/*
 * Builds one User-Agent string per instance from the app and platform versions, and sets it on
 * every request with non-printable characters masked.
 */
package com.lanmezo.httpclient.interceptors

import com.lanmezo.pratik.utils.sdkVersion
import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(
    appVersion: Long,
    packageName: String,
    versionName: String,
    versionMucl: Int
) : Interceptor {

    /**
     * This is computed once, at construction, so sdkVersion() is read only then. versionName fills
     * both the Universal and Rtcc fields.
     */
    private val userAgent: String = buildString {
        val androidVersion = sdkVersion()
        append("$packageName/$appVersion Universal/")
        append("$versionName Rtcc/$versionName Mucl/")
        append("$versionMucl Android/$androidVersion")
    }

    // Replaces every character outside printable ASCII with '?', as header values must be ASCII
    private fun String.toHumanReadableAscii(): String {
        return replace("[^\\u0020-\\u007E]".toRegex(), "?")
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request()
            .newBuilder()
            .header("User-Agent", userAgent.toHumanReadableAscii())
            .build()
            .run { chain.proceed(this) }

}
