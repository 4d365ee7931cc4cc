/*
 * Decides whether a URL may be opened, using the https scheme and a host suffix, and whether it is
 * trusted or a pass app link, using scheme prefixes supplied by EnvironmentProvider. Null or blank
 * input is never allowed, trusted or a pass app link.
 */
package com.lanteren.android.presentation.link.parsing

import android.net.Uri
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.foundation.contracts.link.UrlVerifier
import javax.inject.Inject

class LinkClassifier @Inject constructor(
    private val environmentProvider: EnvironmentProvider,
) : UrlVerifier {
    override fun isAllowedUrl(url: String?): Boolean {
        val trimmed = url?.takeIf { it.isNotBlank() } ?: return false
        val uri = Uri.parse(trimmed)
        return uri?.scheme == "https" && uri.host?.endsWith(".shop.example") == true && !isPassAppLink(url)
    }

    /**
     * Only checks the environment scheme prefix; the host is not inspected.
     */
    override fun isTrustedUrl(url: String?): Boolean =
        url
            ?.takeIf { it.isNotBlank() }
            ?.startsWith(environmentProvider.environmentScheme) == true

    fun isPassAppLink(url: String?): Boolean =
        url
            ?.takeIf { it.isNotBlank() }
            ?.startsWith(environmentProvider.passAppLinkScheme) == true
}
