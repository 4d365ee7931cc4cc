/*
 * Models one in-app dispatch: its identifiers, dispatch and resource locales, display data and
 * flags, plus values derived from them at construction. Body properties are computed in
 * declaration order from constructor values. Because they sit outside the primary constructor,
 * they play no part in equals, hashCode or toString, while copy recomputes them.
 */
package com.lanteren.foundation.model.domain.model.dispatch

import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LocaleParts
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionGroup
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.joinTag
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.toLocale

data class InAppDispatch(
    val id: Id,
    val dispatchLocale: DispatchLocale,
    val boLocaleId: BoLocaleId,
    val resourceLocale: ResourceLocale,
    val order: Int,
    val displayName: String,
    val name: String,
    val isECommerce: Boolean,
    val flagUrl: String?,
    // Set for dispatches whose locations are segmented; the BO locale interceptor then adds the
    // country to global API calls.
    val segmentedLocationsEnabled: Boolean = false,
) {
    @JvmInline
    value class Id(
        val value: String
    ) {
        companion object {
            /**
             * Returns null when LocaleParts.parse rejects the tag; otherwise the parsed language
             * and optional script are joined with the given region using underscores, so the input
             * tag contributes only its language and script.
             */
            fun toBoLocaleId(
                languageTagWithUnderscore: String,
                dispatchRegionCode: String,
            ): Id? =
                LocaleParts.parse(languageTagWithUnderscore)?.let { localeParts ->
                    val languageCode = localeParts.languageCode
                    val scriptCode = localeParts.scriptCode
                    Id(
                        joinTag(
                            "_",
                            languageCode.iso6391Code,
                            scriptCode?.iso15924Code,
                            dispatchRegionCode,
                        )
                    )
                }
        }
    }

    val dispatchRegionCode = DispatchRegionCode(dispatchLocale.regionCode)

    /**
     * Euro land is checked before the Middle East and gives "eu"; Middle East dispatches all
     * report the UAE code; others use their own code lowercased. This must stay below
     * dispatchRegionCode, which the else branch reads during initialization.
     */
    val environmentVersionAnalyticValue = if (dispatchLocale.regionGroup == RegionGroup.EURO_LAND) {
        "EU".lowercase()
    } else if (isMiddleEast()) {
        RegionCode.UNITED_ARAB_EMIRATES.iso31661Alpha2.lowercase()
    } else {
        dispatchRegionCode.value.lowercase()
    }

    /**
     * For a resource language "fr" in euro land this yields "fr-eu".
     */
    val languageTagForAnalyticsAsString = "${resourceLocale.toJavaLocale().language}-$environmentVersionAnalyticValue"

    val dateTimeFormatLocale = resourceLocale.toJavaLocale()

    val stringFormatLocale = resourceLocale.toJavaLocale()

    /**
     * Built from the dispatch locale rather than the resource locale, so geocoding follows the
     * dispatch country.
     */
    val geoCoderLocale = toLocale(
        languageCode = dispatchLocale.languageCode.iso6391Code,
        scriptCode = dispatchLocale.scriptCode?.iso15924Code,
        regionCode = dispatchLocale.regionCode.iso31661Alpha2,
    )

    val hasRegionGroup = dispatchLocale.regionGroup != null
}
