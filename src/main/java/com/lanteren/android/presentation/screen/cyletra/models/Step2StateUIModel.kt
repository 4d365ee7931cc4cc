/*
 * Holds step two's form state; every field defaults to null except countryList, which gets a new
 * empty ArrayList per instance, though copy() shares that same list.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.foundation.model.domain.model.profile.Profile

data class Step2StateUIModel(
    val profile: Profile? = null,
    val phoneNumber: PhoneNumber? = null,
    val zipPostalCode: String? = null,
    val zipPostalCodeValidityRegex: String? = null,
    val countryList: ArrayList<CountryUiModel> = ArrayList()
)
