/*
 * Converts a dispatch continent DTO into a DispatchArea by turning each location DTO into an
 * InAppDispatch and silently dropping any location that cannot be resolved. For each location, the
 * first Android localization identifier has "-INT" removed, is split into language, script and
 * region parts, and is matched against the ResourceLocale entries. The optional group is looked up
 * by name in RegionGroup. The id combines the underscore form of the matched locale tag with the
 * region's ISO 3166-1 alpha-2 code.
 */
package com.lanteren.android.data.dto.dispatch.mapper

import com.lanteren.android.data.dto.dispatch.DispatchContinentDto
import com.lanteren.android.data.dto.dispatch.InAppDispatchDto
import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LocaleParts
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionGroup

/**
 * DTO → Domain Model.
 * Parse currentLocale BCP-47 et ignore les localisations invalides.
 */
fun DispatchContinentDto.toDispatchArea(): DispatchArea {

    // Returns null if there is no identifier, the tag or countryKey cannot be parsed, no locale
    // matches, or no id can be built. An unknown group does not reject the location and only
    // leaves regionGroup null.
    fun InAppDispatchDto.toInAppDispatch(): InAppDispatch? {

        val bcp47 = androidLocalization
            ?.localizationIdentifier
            ?.firstOrNull()          // currentLocale = premier de la liste
            ?: return null           // pas de locale → pas d'InAppDispatch

        // 1. Parse + normalise l'identifiant BCP-47 natif pour résoudre l'enum locale APK
        val normalizedBcp47 = bcp47.replace("-INT", "") // En cas de présence de -INT

        // A null tag means the identifier was rejected, and the location is skipped.
        val normalizedLanguageTag = LanguageTagBcp47(normalizedBcp47)
        val localeParts = normalizedLanguageTag?.let { LocaleParts.parse(it.value) } ?: return null

        val languageCode = localeParts.languageCode
        val scriptCode = localeParts.scriptCode
        val regionCodeFromLocale = localeParts.regionCode
        // When only one part is present, for example "fr", an fr entry without a region is
        // preferred. If there is none, the first fr entry is used.
        val locale = if (listOfNotNull(languageCode, scriptCode, regionCodeFromLocale).size == 1) {
            ResourceLocale.entries.firstOrNull { entry ->
                entry.languageCode == localeParts.languageCode && entry.regionCode == null
            } ?: ResourceLocale.entries.firstOrNull { entry ->
                entry.languageCode == localeParts.languageCode
            }
        } else {
            // With two or more parts, for example "pt-BR", language, script and region must all
            // match exactly.
            ResourceLocale.entries.firstOrNull { entry ->
                entry.languageCode == localeParts.languageCode
                && entry.scriptCode == localeParts.scriptCode
                && entry.regionCode == localeParts.regionCode
            }
        } ?: return null

        // 2. Parse countryKey
        val region = RegionCode.parse(countryKey) ?: return null

        // 3. Résout le groupe de région sur l'enum
        val group = group?.let { raw -> RegionGroup.entries.find { it.groupName == raw } }

        // The dispatch region comes from countryKey, not from the locale's region.
        return InAppDispatch(
            id = InAppDispatch.Id.toBoLocaleId(locale.toLanguageTagWithUnderscore(), region.iso31661Alpha2) ?: return null,
            dispatchLocale = DispatchLocale(
                languageCode = locale.languageCode,
                scriptCode = locale.scriptCode,
                regionCode = region,
                regionGroup = group,
            ),
            boLocaleId = BoLocaleId(localeKey),
            resourceLocale = locale,
            order = order,
            displayName = displayName ?: "",
            name = name ?: "",
            isECommerce = eCommerce ?: false,
            flagUrl = flagUrl,
        )
    }

    // A null name becomes an empty string, and a null locationList yields an empty list.
    return DispatchArea(
        id = id,
        order = order,
        name = name ?: "",
        locationList = locationList
            ?.mapNotNull { it.toInAppDispatch() }
            ?: emptyList()
    )
}
