package com.lanteren.android.data.extensions

import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.foundation.model.domain.extensions.toRegexPart

/**
 * Every suffix is passed through toRegexPart before being combined into one pattern.
 */
fun String.matchesApiUrl(
    environmentProvider: EnvironmentProvider
): Boolean {
    val baseUrlRegex = environmentProvider.apiUrlSuffix.toRegexPart()
    val boPublicationUrlRegex = environmentProvider.boPublicationApiUrlSuffix.toRegexPart()
    val boCatalogUrlRegex = environmentProvider.boCatalogApiUrlSuffix.toRegexPart()
    val boUserUrlRegex = environmentProvider.boUserApiUrlSuffix.toRegexPart()
    val previewUrlRegex = environmentProvider.previewApiUrlSuffix.toRegexPart()
    // Matches the base suffix, a slash, then one BO suffix, or the preview suffix followed by one
    // BO suffix, ending in a slash; found anywhere in the URL, after its host and before its path.
    val regex =
        "$baseUrlRegex/($boUserUrlRegex|$boCatalogUrlRegex|$boPublicationUrlRegex|$previewUrlRegex/($boUserUrlRegex|$boCatalogUrlRegex|$boPublicationUrlRegex))/"
    return regex.toRegex().containsMatchIn(this)
}
