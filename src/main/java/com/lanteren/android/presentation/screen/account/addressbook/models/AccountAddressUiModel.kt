/*
 * Holds one address as shown in the address book, with every text field non-null. The identifier
 * is the domain address id as a string, and displayedTitle is either a string resource or raw text
 * chosen by the mapper.
 */
package com.lanteren.android.presentation.screen.account.addressbook.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

data class AccountAddressUiModel(
    val identifier: String,
    val isMain: Boolean,
    val description: String,
    val civilityCode: String,
    val firstName: String,
    val lastName: String,
    val addressOne: String,
    val addressTwo: String,
    val addressThree: String,
    val postalCode: String,
    val city: String,
    val county: String,
    val state: String,
    val regionCodeIso31661Alpha2: String,
    val displayCountryName: String,
    val phoneNumber: String,
    val displayedTitle: StringResourceUiModel,
)
