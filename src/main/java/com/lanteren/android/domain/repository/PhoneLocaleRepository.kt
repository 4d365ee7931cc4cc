package com.lanteren.android.domain.repository

import java.util.Locale

/**
 * Fetch the phone's country locale information or language.
 * This can be used for fetching the nearby address or geocoding if the user allow it through
 * the operating system's settings.
 */
interface PhoneLocaleRepository {

    /**
     * Get the phone locale information, this will be used for getting country locale information
     * which could help the application to get the nearby address.
     *
     * @return The phone locale information.
     */
    val phoneLocale: Locale

    /**
     * The phone locale language tag in BCP-47 format.
     *
     * @return The phone locale language tag in BCP-47 format.
     */
    val phoneLocaleLanguageTagBcp47: String

    /**
     * The phone region code for nearby address API call, this code will be based on
     * the phone's country setting on operating system level.
     *
     * @return The phone region code for the nearby address API call. E.g US, ID, SG, etc.
     */
    val phoneRegionCode: String?
}
