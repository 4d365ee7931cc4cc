/*
 * Lists the services screen's navigation targets as a closed set that toIntent turns into intents.
 * Objects carry no data, while classes carry the id, url, article key or OSA options their target
 * needs.
 */
package com.lanteren.android.presentation.screen.services

import com.lanteren.android.presentation.screen.osa.OsaRoutesName

sealed interface ServicesDestinations {
    data object ToWellaNixPage : ServicesDestinations
    data object ToWardrobingPage : ServicesDestinations
    data class ToWardrobingDetailPage(val wardrobingId: String) : ServicesDestinations
    data class ToWebViewPage(val url: String) : ServicesDestinations
    /**
     * Only rootScreen is required; toIntent uses the optional fields to choose which OSA intent to
     * build.
     */
    data class ToOsaPage(
        val rootScreen: OsaRoutesName,
        val reason: String? = null,
        val virtualStudioStoreCodes: List<String>? = null,
        val virtualStudioReason: String? = null
    ) : ServicesDestinations
    data object ToWelcomePage : ServicesDestinations
    data object ToCareServicesPage : ServicesDestinations
    data object ToCareServicesCreatePage : ServicesDestinations
    data class ToTelneTixPage(val articleKey: String) : ServicesDestinations
}
