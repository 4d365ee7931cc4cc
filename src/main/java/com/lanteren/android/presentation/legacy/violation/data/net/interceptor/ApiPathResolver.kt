package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

/**
 * Tells which API resources a request path belongs to, for the resources that need the country
 * query parameter.
 */
object ApiPathResolver {

    fun isShowsV2Resource(path: String): Boolean = path.contains("/shows/v2/")

    fun isShowsEventsResource(path: String): Boolean = path.contains("/shows/events")

    fun isGlobalApiResource(path: String): Boolean = path.contains("/global/")
}
