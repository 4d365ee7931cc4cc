package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import java.util.Locale

/**
 * Fetch the phone's country locale information or language.
 * This can be used for fetching the nearby address or geocoding if the user allow it through
 * the operating system's settings.
 */
interface PhoneLocaleRepository {
    fun getPhoneLocale(): Locale
    fun getPhoneLocaleLanguageTagBcp47(): LanguageTagBcp47
    fun getPhoneRegionCode(): RegionCode?
}
