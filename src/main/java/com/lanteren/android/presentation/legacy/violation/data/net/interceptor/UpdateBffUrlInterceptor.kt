/*
 * Redirects API requests to the BFF base URL from the app config by splicing that base over the
 * scheme-to-api prefix of each URL. Nothing changes when the config or its base URL is missing or
 * blank, when the URL is not an API URL, or for configuration and publication-dispatch calls. A
 * URL lacking the expected markers is logged and sent unchanged, while cancellation is rethrown
 * rather than swallowed.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import com.lanteren.android.data.extensions.matchesApiUrl
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.foundation.model.domain.model.config.AppConfig
import java.util.concurrent.CancellationException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import timber.log.Timber

/**
 * Interceptor to update BFF generic urls
 *
 * Replaces the base of api urls with the BFF base url from the app config
 */
internal class UpdateBffUrlInterceptor @Inject constructor(
    private val appConfigProvider: () -> AppConfig?,
    private val environmentProvider: EnvironmentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        (chain as RealInterceptorChain).let { chain ->
            val request = run {
                // The config is read on every request, so a BFF URL that becomes available later
                // takes effect without rebuilding the client.
                val bffBaseUrl = appConfigProvider()?.bffBaseUrl
                chain.request().run {
                    when {
                        bffBaseUrl.isNullOrBlank() -> this
                        this.url.toString().matchesApiUrl(environmentProvider) -> updateBffUrl(bffBaseUrl)
                        else -> this
                    }
                }
            }
            chain.proceed(request)
        }

    private fun Request.updateBffUrl(baseUrl: String): Request {
        val currentUrl = url.toString()
        return if (currentUrl.contains("lv-app-configuration") ||
            currentUrl.contains("publication/dispatch")
        ) {
            this
        } else {
            // User endpoints drop the preview segment from the base, so a base ending in
            // api/preview/ is turned into one ending in api/.
            val urlWithoutPreview = if (currentUrl.contains("api/user/") && baseUrl.contains("api/preview/")) {
                baseUrl.replace("preview/", "")
            } else {
                baseUrl
            }

            runCatching {
                val prefixIndex = currentUrl.indexOf("http")
                // The cut ends after api/preview/ when present, otherwise after the first api/.
                // For example, with base B, a URL of the form http…/api/items becomes Bitems, so
                // the base must supply its own trailing api path; replace swaps every occurrence
                // of the cut prefix.
                val key = if (currentUrl.indexOf("api/preview/") != -1) {
                    "api/preview/"
                } else {
                    "api/"
                }
                val endIndex = currentUrl.indexOf(key)

                if (prefixIndex == -1 || endIndex == -1) {
                    throw IllegalArgumentException("Cannot find substring used for replacing")
                }

                val substring = currentUrl.substring(prefixIndex, endIndex + key.length)
                currentUrl.replace(substring, urlWithoutPreview)
            }
                .onFailure { if (it is CancellationException) throw it }
                .fold(
                    onSuccess = { this.newBuilder().url(it).build() },
                    onFailure = {
                        Timber.tag("UpdateBffUrlInterceptor").e(it, "Unable to replace the base url")
                        this
                    }
                )
        }
    }
}
