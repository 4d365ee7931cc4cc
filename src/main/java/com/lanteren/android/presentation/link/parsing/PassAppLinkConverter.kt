package com.lanteren.android.presentation.link.parsing

import android.net.Uri
import javax.inject.Inject

/**
 * Rewrites a pass app link (pass app link scheme) to the same link under the given deep link
 * scheme.
 */
class PassAppLinkConverter @Inject constructor(
    private val linkClassifier: LinkClassifier,
) {
    /**
     * Returns null when [url] is not a pass app link.
     */
    fun convert(url: String, scheme: String): Uri? =
        url.takeIf(linkClassifier::isPassAppLink)
            ?.let { Uri.parse(scheme + it.substringAfter("://")) }

    companion object
}
