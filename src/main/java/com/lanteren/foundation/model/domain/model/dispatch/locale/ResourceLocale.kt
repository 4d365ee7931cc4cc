/*
 * Maps each resource locale to a language code plus an optional script and region code, and
 * renders that triple three ways: a java.util.Locale, a parsed BCP 47 tag and an underscore-joined
 * string. All three conversions read the same three fields, passing script and region as null for
 * entries that leave them unset.
 */
package com.lanteren.foundation.model.domain.model.dispatch.locale

import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.ScriptCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.joinTag
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.toLocale
import java.util.Locale

/**
 * The locales the app's resources are written in; a dispatch shows its texts in one of them.
 */
enum class ResourceLocale(
    val languageCode: LanguageCode,
    val scriptCode: ScriptCode? = null,
    val regionCode: RegionCode? = null,
) {
    /**
     * Language only: script and region stay null.
     */
    ENGLISH(LanguageCode.ENGLISH),
    UNITED_KINGDOM(LanguageCode.ENGLISH, regionCode = RegionCode.UNITED_KINGDOM),
    UNITED_STATES(LanguageCode.ENGLISH, regionCode = RegionCode.UNITED_STATES),
    FRANCE(LanguageCode.FRENCH, regionCode = RegionCode.FRANCE),
    GERMANY(LanguageCode.GERMAN, regionCode = RegionCode.GERMANY),
    ITALY(LanguageCode.ITALIAN, regionCode = RegionCode.ITALY),
    SPAIN(LanguageCode.SPANISH, regionCode = RegionCode.SPAIN),
    BRAZIL(LanguageCode.PORTUGUESE, regionCode = RegionCode.BRAZIL),
    RUSSIA(LanguageCode.RUSSIAN, regionCode = RegionCode.RUSSIA),
    JAPAN(LanguageCode.JAPANESE, regionCode = RegionCode.JAPAN),
    SOUTH_KOREA(LanguageCode.KOREAN, regionCode = RegionCode.SOUTH_KOREA),
    /**
     * Only the Chinese entries set a script, so Hans and Hant variants stay distinct; TAIWAN and
     * HONG_KONG share Hant and differ only by region.
     */
    CHINA(LanguageCode.CHINESE, ScriptCode("Hans"), RegionCode.CHINA),
    TAIWAN(LanguageCode.CHINESE, ScriptCode("Hant"), RegionCode.TAIWAN),
    HONG_KONG(LanguageCode.CHINESE, ScriptCode("Hant"), RegionCode.HONG_KONG),
    THAILAND(LanguageCode.THAI, regionCode = RegionCode.THAILAND),
    ARABIC(LanguageCode.ARABIC),
    ;

    /**
     * Hands the raw ISO code strings to toLocale; script and region arrive as null when the entry
     * doesn't set them.
     */
    fun toJavaLocale(): Locale = toLocale(
        languageCode = languageCode.iso6391Code,
        scriptCode = scriptCode?.iso15924Code,
        regionCode = regionCode?.iso31661Alpha2,
    )

    /**
     * Joins the codes with hyphens and then runs them through parseOrThrow, so a combination the
     * parser rejects throws here instead of yielding an unchecked tag.
     */
    fun toLanguageTagBcp47(): LanguageTagBcp47 = LanguageTagBcp47.parseOrThrow(
        joinTag(
            "-",
            languageCode.iso6391Code,
            scriptCode?.iso15924Code,
            regionCode?.iso31661Alpha2,
        )
    )

    /**
     * Same codes joined with underscores, returned as a plain String without any parsing or
     * validation.
     */
    fun toLanguageTagWithUnderscore(): String = joinTag(
        "_",
        languageCode.iso6391Code,
        scriptCode?.iso15924Code,
        regionCode?.iso31661Alpha2,
    )
}
