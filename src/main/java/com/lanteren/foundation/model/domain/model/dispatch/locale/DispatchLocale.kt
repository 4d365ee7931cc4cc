package com.lanteren.foundation.model.domain.model.dispatch.locale

import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionGroup
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.ScriptCode

/**
 * Represents a Dispatch-style locale made of a language code, an optional script code,
 * a region code and an optional region group.
 */
@ConsistentCopyVisibility
data class DispatchLocale
    /**
     * The constructor is not private, so any combination is accepted here; nothing checks that the
     * script, region and group agree with each other or with the language.
     */
    constructor(
        val languageCode: LanguageCode,
        val scriptCode: ScriptCode? = null,
        val regionCode: RegionCode,
        /**
         * The [RegionGroup] this locale belongs to.
         */
        val regionGroup: RegionGroup? = null,
        /**
         * Indicates whether this locale used a non-conventional international region code
         * for a country that has an assigned ISO 3166-1 alpha-2 code.
         */
        val usedNonConventionalInternationalRegionCodeForCountry: Boolean = false,
    )
