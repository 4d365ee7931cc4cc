/*
 * Builds the contact block for the thank-you screen from a profile address by joining the name
 * parts and the address parts into display strings.
 */
package com.lanteren.android.presentation.screen.thankyou.models.mappers

import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import com.lanteren.foundation.model.domain.model.profile.Address

fun Address.toThankYouAddressUiModel(): ThankYouAddressUiModel {
    // For example, company "B", address1 "1 Road", blank address2 and city "Town", with the rest
    // blank, give "B\n1 Road, Town". A null company adds no line, and the trim keeps an empty last
    // name from leaving a trailing space.
    return ThankYouAddressUiModel(
        firstName = firstName,
        fullName = listOf(firstName, lastName).joinToString(separator = " ").trim(),
        displayAddress = companyName?.plus("\n").orEmpty() + (
            listOf(
                address1,
                address2,
                address3,
                city,
                postalCode,
                displayStateName,
                displayCountryName
            )
                .filterNot { it.isNullOrBlank() }
                .joinToString()
        ),
        phoneNumberInternational = phoneNumberInternational,
        state = displayStateName,
        country = displayCountryName
    )
}
