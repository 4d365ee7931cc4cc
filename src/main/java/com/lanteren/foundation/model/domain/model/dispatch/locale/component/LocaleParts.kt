package com.lanteren.foundation.model.domain.model.dispatch.locale.component

import java.util.Locale

/**
 * LocaleParts - The parsed components of a Dispatch locale string.
 *
 * This class represents the raw components extracted from a locale string,
 * WITHOUT semantic interpretation.
 *
 * **Parsing Rules:**
 * - Single part: LanguageCode only → `en`
 * - Two parts: LanguageCode + RegionCode → `de_DE`
 * - Three parts: LanguageCode + ScriptCode + RegionCode → `en_Latn_US`, `zh_Hans_CN`
 *
 * Script-region combinations are not checked here.
 *
 * Examples:
 * - "en" → LocaleParts(languageCode=EN, scriptCode=null, regionCode=null)
 * - "en_PR" → LocaleParts(languageCode=EN, scriptCode=null, regionCode=PR)
 * - "de_DE" → LocaleParts(languageCode=DE, scriptCode=null, regionCode=DE)
 * - "en_Latn_US" → LocaleParts(languageCode=EN, scriptCode=LATN, regionCode=US)
 * - "zh_Hans_CN" → LocaleParts(languageCode=ZH, scriptCode=HANS, regionCode=CN)
 */
internal data class LocaleParts(
    val languageCode: LanguageCode,
    val scriptCode: ScriptCode? = null,
    val regionCode: RegionCode? = null,
) {
    companion object {
        /**
         * Parses a language_Region format string into LocaleParts.
         *
         * Parsing rules:
         * - Single part: LanguageCode only
         * - Two parts: LanguageCode + RegionCode
         * - Three parts: LanguageCode + ScriptCode + RegionCode
         *
         * A script or region code that fails to parse is left null.
         *
         * @param languageTag The language_region formatted string to parse (e.g., "en_US", "zh_Hans_CN")
         * @return LocaleParts, or null if the language code is invalid or the number of parts is not 1 to 3
         */
        fun parse(languageTag: String): LocaleParts? {
            // Accept both underscore and hyphen as separators
            val normalized = languageTag.replace("_", "-")

            // An empty input gives one empty part, which LanguageCode.parse rejects. A doubled
            // separator such as "en__US" gives an empty middle part and takes the three-part
            // branch.
            val parts = normalized.split("-")

            return when (parts.size) {
                1 -> {
                    // Single part: language only
                    val langCode = LanguageCode.parse(parts[0]) ?: return null
                    LocaleParts(languageCode = langCode)
                }
                // An invalid region does not reject the tag; "en_XYZ" gives a language with a null
                // region.
                2 -> {
                    // Two parts: language + region
                    val langCode = LanguageCode.parse(parts[0]) ?: return null
                    LocaleParts(
                        languageCode = langCode,
                        regionCode = RegionCode.parse(parts[1]),
                    )
                }
                // Only the language can fail the parse here; an invalid region is left null. A
                // blank script is left null and is never validated otherwise, so "en__US" parses
                // as language and region.
                3 -> {
                    // Three parts: language + script + region
                    val langCode = LanguageCode.parse(parts[0]) ?: return null
                    val scriptCode = parts[1].takeIf { it.isNotBlank() }?.let { ScriptCode(iso15924Code = it) }
                    val regionCode = RegionCode.parse(parts[2])

                    LocaleParts(
                        languageCode = langCode,
                        scriptCode = scriptCode,
                        regionCode = regionCode,
                    )
                }
                else -> null
            }
        }
    }
}

/**
 * Converts the given locale components to a [java.util.Locale].
 *
 * The international region code is not set as region.
 *
 * @return a [java.util.Locale] instance constructed from the components.
 */
fun toLocale(
    languageCode: String,
    scriptCode: String?,
    regionCode: String?,
): Locale {
    // Locale.Builder throws IllformedLocaleException on an ill-formed language, script or region,
    // so bad input passed in here throws instead of returning null.
    val builder = Locale.Builder()
        .setLanguage(languageCode)

    if (scriptCode != null) {
        builder.setScript(scriptCode)
    }

    // The international code is left out, so the resulting Locale has no region at all; "en" plus
    // the international code gives the same Locale as "en" alone.
    if (regionCode != null &&
        regionCode != RegionCode.INTERNATIONAL.iso31661Alpha2
    ) {
        builder.setRegion(regionCode)
    }

    return builder.build()
}

/**
 * Joins the given locale components with a specified separator to form a tag.
 *
 * @param separator The separator character (e.g., "_" or "-").
 * @return a [String] representing the joined language code.
 */
fun joinTag(
    separator: String,
    languageCode: String,
    scriptCode: String?,
    regionCode: String?,
) = buildString {
    // Null parts are skipped along with their separator, so ("-", "en", null, "US") gives "en-US".
    // An empty string is still appended and produces a doubled separator.
    append(languageCode)
    if (scriptCode != null) {
        append(separator)
        append(scriptCode)
    }
    if (regionCode != null) {
        append(separator)
        append(regionCode)
    }
}
