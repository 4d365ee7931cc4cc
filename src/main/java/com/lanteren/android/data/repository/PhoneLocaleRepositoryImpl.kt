/*
 * Reads the device's primary system locale and exposes it as a Locale, as a parsed BCP 47 language
 * tag, and as an optional region code, each derived from the same first locale.
 */
package com.lanteren.android.data.repository

import android.content.res.Resources
import com.lanteren.android.domain.repository.PhoneLocaleRepository
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import java.util.Locale
import javax.inject.Inject

class PhoneLocaleRepositoryImpl @Inject constructor(
) : PhoneLocaleRepository {

    /**
     * Uses the system-wide configuration, so an app-level locale override does not affect the
     * result.
     */
    override fun getPhoneLocale(): Locale =
        Resources.getSystem().configuration.locales[0]

    override fun getPhoneLocaleLanguageTagBcp47(): LanguageTagBcp47 =
        getPhoneLocale().toLanguageTag().let(LanguageTagBcp47.Companion::parseOrThrow)

    /**
     * A language-only locale has no country, so the region code may be null.
     */
    override fun getPhoneRegionCode(): RegionCode? =
        getPhoneLocale().country.let(RegionCode.Companion::parse)
}
