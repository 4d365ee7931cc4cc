/*
 * Adds `ImageRequest.Builder` extensions that hold the request settings shared across image
 * loading. `applyDefaultOptions` cleans the data, then calls `addDefaultHeaders` and adds
 * crossfade, RGB565 and inexact precision. `ImageDownloader.getBitmap` and both composables apply
 * it to their requests.
 */
package com.lanteren.android.presentation.imageloading

import android.content.Context
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import coil3.request.allowRgb565
import coil3.request.crossfade
import coil3.size.Precision
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor

object PredefinedImageRequestOptions {

    fun ImageRequest.Builder.addDefaultHeaders(context: Context): ImageRequest.Builder {
        val headers = NetworkHeaders.Builder()
        // The User-Agent string comes from `UserAgentInterceptor`'s context extension
        // `buildUserAgent`.
        headers.set("User-Agent", with(UserAgentInterceptor) { context.buildUserAgent() })
        BuildConfigDiModule.buildConfigProvider
        headers.set(
            "accept",
            // Preferring WEBP if available
            "image/webp,image/heic,image/png;q=0.9,image/*;q=0.8,*/*;q=0.5"
        )
        // Returns the builder so the calls can be chained.
        return httpHeaders(headers.build())
    }

    fun ImageRequest.Builder.applyDefaultOptions(context: Context, data: Any?): ImageRequest.Builder {
        // A null value, or a string that fails the URL check, becomes "". Other values, such as an
        // Int resource id, pass through unchanged.
        return data(
            if (data == null || (data is String && !data.isValidNonBlankUrl())) "" else data
        ).addDefaultHeaders(context)
            .crossfade(true)
            .allowRgb565(true)
            .precision(Precision.INEXACT)
    }

}
