/*
 * Appends locale and country query parameters, taken from the current in-app dispatch, to API
 * requests. Requests that do not match the API URL, or that are made while no dispatch is
 * available, pass on unchanged. One URL builder is created only when first needed and is shared by
 * both steps, so the request is rebuilt only if at least one parameter was added.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import com.lanteren.android.data.extensions.matchesApiUrl
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class BOLocaleInterceptor(
    private val environmentProvider: EnvironmentProvider,
    private val inAppDispatchProvider: () -> InAppDispatch?,
    private val appConfigProvider: () -> AppConfig?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = (chain as RealInterceptorChain)
        var request = realChain.request()
        val url = request.url

        // Names are read from the original URL, so a locale or country that the caller already set
        // is never duplicated or overwritten.
        val queryParams = url.queryParameterNames

        val currentUrl = url.toString()

        if (currentUrl.matchesApiUrl(environmentProvider = environmentProvider)) {
            // Before the user's dispatch is known (the dispatch list, the configs version) there is
            // no locale to add.
            val inAppDispatch = inAppDispatchProvider() ?: return realChain.proceed(request = request)
            var inAppHttpUrl: HttpUrl.Builder? = null

            if (queryParams.contains("locale").not() &&
                currentUrl.lowercase().contains("clubs/sneakers/members").not()
            ) {
                // always add locale unless requesting club/members/... api
                inAppHttpUrl = url.newBuilder()
                    .addQueryParameter(name = "locale", value = inAppDispatch.boLocaleId.value)
            }
            if (queryParams.contains("country").not()) {
                // Country is added when the config sets useCountry, or when any of the listed path
                // checks matches. The checks are lambdas so that any() stops at the first true
                // one; for example, a shows v2 path skips the other two checks.
                val isCountryBasedOnLinkingTable = appConfigProvider()?.useCountry == true
                // some api doesn't require to pass country
                val shouldAddCountry = isCountryBasedOnLinkingTable || listOf<() -> Boolean>(
                    { ApiPathResolver.isShowsV2Resource(path = currentUrl) },
                    { ApiPathResolver.isShowsEventsResource(path = currentUrl) },
                    {
                        inAppDispatch.segmentedLocationsEnabled &&
                            ApiPathResolver.isGlobalApiResource(path = currentUrl)
                    }
                ).any { it() }
                if (shouldAddCountry) {
                    // Reuses the builder that already holds locale, if there is one, so both
                    // parameters end up on the same new URL.
                    inAppHttpUrl = (inAppHttpUrl ?: url.newBuilder())
                        .addQueryParameter(name = "country", value = inAppDispatch.dispatchRegionCode.value)
                }
            }

            // Null means neither parameter was added, and the original request is kept.
            if (inAppHttpUrl != null) {
                request = request.newBuilder()
                    .url(inAppHttpUrl.build())
                    .build()
            }
        }

        return realChain.proceed(request = request)
    }
}
