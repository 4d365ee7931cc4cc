/*
 * Classifies a dispatch by region through boolean extensions. Most of them compare the dispatch's
 * region code string with a RegionCode constant's alpha-2 value, or check the dispatch locale's
 * region group. Composite checks such as isNorthAmerica and isSpecialRegion are built by OR-ing
 * the single-country ones.
 */
package com.lanteren.foundation.model.domain.model.dispatch

import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionGroup

/**
 * Lookup list for isEuroLandRegionCode; it matches by region code, independently of the locale's
 * EURO_LAND region group.
 */
val euroLandRegionCodes: List<RegionCode> =
    listOf(
        RegionCode.AUSTRIA,
        RegionCode.BELGIUM,
        RegionCode.DENMARK,
        RegionCode.FINLAND,
        RegionCode.FRANCE,
        RegionCode.GERMANY,
        RegionCode.IRELAND,
        RegionCode.ITALY,
        RegionCode.LUXEMBOURG,
        RegionCode.MONACO,
        RegionCode.NETHERLANDS,
        RegionCode.RUSSIA,
        RegionCode.SPAIN,
        RegionCode.SWEDEN,
        RegionCode.UNITED_KINGDOM,
    )

/**
 * Yields null whenever the flag is false, whatever the dispatch.
 */
fun InAppDispatch.getDispatchRegionCodeIfAllowed(isDefaultInAppDispatchAllowed: Boolean): String? {
    return dispatchRegionCode.takeIf { isDefaultInAppDispatchAllowed }?.value
}

fun InAppDispatch.isUnitedStates(): Boolean =
    dispatchRegionCode.value == RegionCode.UNITED_STATES.iso31661Alpha2

fun InAppDispatch.isCanada(): Boolean =
    dispatchRegionCode.value == RegionCode.CANADA.iso31661Alpha2

fun InAppDispatch.isMiddleEast(): Boolean =
    dispatchLocale.regionGroup == RegionGroup.MIDDLE_EAST

fun InAppDispatch.isNorthAmerica(): Boolean =
    isUnitedStates() || isCanada()

fun InAppDispatch.isSpecialRegion(): Boolean =
    isEuroLandRegionCode() || isChina() || isNorthAmerica()

fun InAppDispatch.isEuroLandRegionCode(): Boolean =
    euroLandRegionCodes.contains(RegionCode(dispatchRegionCode.value))

/**
 * True if any one of the listed checks holds, so euro land and North American dispatches also
 * return true.
 */
fun InAppDispatch.isApacCountry(): Boolean {
    return isEuroLandRegionCode() ||
        isNorthAmerica() ||
        dispatchLocale.regionGroup == RegionGroup.APAC ||
        isMiddleEast() ||
        dispatchRegionCode.value == RegionCode.AUSTRALIA.iso31661Alpha2 ||
        isThailand()
}

fun InAppDispatch.isChina(): Boolean {
    return dispatchRegionCode.value == RegionCode.CHINA.iso31661Alpha2
}

fun InAppDispatch.isThailand(): Boolean {
    return dispatchRegionCode.value == RegionCode.THAILAND.iso31661Alpha2
}

fun InAppDispatch.isJapan(): Boolean {
    return dispatchRegionCode.value == RegionCode.JAPAN.iso31661Alpha2
}

fun InAppDispatch.isTaiwan(): Boolean {
    return dispatchRegionCode.value == RegionCode.TAIWAN.iso31661Alpha2
}

/**
 * Also true when the dispatch locale sets usedNonConventionalInternationalRegionCodeForCountry,
 * even outside euro land and the Middle East.
 */
fun InAppDispatch.hasConventionalRegionCode(): Boolean =
    dispatchLocale.regionGroup == RegionGroup.EURO_LAND ||
        isMiddleEast() ||
        dispatchLocale.usedNonConventionalInternationalRegionCodeForCountry

/**
 * Reads the resource locale's language, not the dispatch locale's.
 */
fun InAppDispatch.isFrenchLanguage(): Boolean =
    resourceLocale.languageCode.iso6391Code == LanguageCode.FRENCH.iso6391Code
