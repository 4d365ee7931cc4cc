/*
 * Builds a deep link Uri from the environment scheme, the route items joined with "/", and
 * optional nested segments. For example, routes [a, 1] and nested [b] give scheme + "a/1/b".
 */
package com.lanteren.android.presentation.link.builder

import android.net.Uri
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import javax.inject.Inject

class DeepLinkBuilder @Inject constructor(
    private val environmentProvider: EnvironmentProvider
) {
    fun buildDeepLink(
        routes: List<Any>,
        nestedNavigation: List<String>?
    ): Uri {
        val deepLinkUri = buildString {
            // The scheme is appended with no separator after it, so it must carry its own "://" or
            // similar.
            append(environmentProvider.environmentScheme)
            append(routes.joinToString("/") { it.toString() })

            if (!nestedNavigation.isNullOrEmpty()) {
                append("/")
                append(nestedNavigation.joinToString("/"))
            }
        }
        return Uri.parse(deepLinkUri)
    }
}
