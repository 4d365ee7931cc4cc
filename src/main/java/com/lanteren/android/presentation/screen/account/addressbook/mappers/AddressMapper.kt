/*
 * Maps a domain profile Address to the address book UI model. Nullable description, address lines,
 * postal code, county and state become empty strings, so the UI model holds only non-null text.
 */
package com.lanteren.android.presentation.screen.account.addressbook.mappers

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.resources.phrase.CoreR

fun Address.toAccountAddressUiModel(): AccountAddressUiModel = AccountAddressUiModel(
    identifier = addressId.id,
    isMain = isMain,
    description = description.orEmpty(),
    civilityCode = civilityCode,
    firstName = firstName,
    lastName = lastName,
    addressOne = address1.orEmpty(),
    addressTwo = address2.orEmpty(),
    addressThree = address3.orEmpty(),
    postalCode = postalCode.orEmpty(),
    city = city,
    county = county.orEmpty(),
    state = state.orEmpty(),
    regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
    displayCountryName = displayCountryName,
    phoneNumber = phoneNumber,
    displayedTitle = when {
        // The main address gets a fixed localized title from resources. Any other address is
        // titled by its description, which becomes empty text when the description is null.
        isMain -> StringResourceUiModel.ResId(CoreR.string.profile_main_address)
        else -> StringResourceUiModel.Text(description.orEmpty())
    },
)
